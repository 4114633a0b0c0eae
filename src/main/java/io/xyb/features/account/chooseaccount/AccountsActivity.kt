/*
 * Hosts the accounts navigation graph and builds intents into it. A settings key leads to the
 * new-account screen, the plain accounts entry or the choose-account screen with deeplink
 * arguments. Deep links that arrive while the activity runs go to its navigation controller.
 */
package io.xyb.features.account.chooseaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import destinations.IntentCreator
import destinations.SettingsNavigation
import io.xyb.features.account.R
import io.xyb.features.account.chooseaccount.choose.ChooseAccountArguments
import io.xyb.features.account.chooseaccount.choose.NewAccountArguments
import io.xyb.libraries.core.navigation.NavHostActivity

@AndroidEntryPoint
class AccountsActivity : BaseAccountsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accounts)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes each intent delivered to an already running instance to the nav host's controller
        // so that its deep link is followed.
        findNavController(R.id.nav_host_fragment).handleDeepLink(intent)
    }

    companion object : IntentCreator<SettingsNavigation.Key> {

        fun accountsIntent(context: Context): Intent {
            return Intent(context, AccountsActivity::class.java)
        }

        /**
         * Packs the three optional values into ChooseAccountArguments and targets
         * chooseAccountFragment in accounts_graph, handing nulls to the builder as they are.
         */
        private fun buildDeeplinkIntent(
            context: Context,
            path: String?,
            action: String?,
            membershipType: String?,
        ): Intent {
            val bundle =
                ChooseAccountArguments.Builder()
                    .setPath(path)
                    .setAction(action)
                    .setMembershipType(membershipType)
                    .build()
                    .toBundle()
            val intent =
                NavHostActivity.createIntent(
                    context,
                    R.navigation.accounts_graph,
                    R.id.chooseAccountFragment,
                    bundle,
                )
            return intent
        }

        /**
         * Branches are checked in order, so NEW_ACCOUNT wins even if deeplink fields are set.
         * Otherwise all three null gives the plain activity, and a key with only a path set gives
         * the deeplink intent. The account-id bundle is used only by the first branch.
         */
        override fun create(context: Context, key: SettingsNavigation.Key): Intent {
            val bundle =
                NewAccountArguments.Builder().setAccountId(key.accountId()).build().toBundle()
            return if (key.kind() == SettingsNavigation.Key.Kind.NEW_ACCOUNT) {
                NavHostActivity.createIntent(context, R.navigation.accounts_graph, R.id.newAccountFragment, bundle)
            } else if (key.path() == null && key.action() == null && key.membershipType() == null) {
                accountsIntent(context)
            } else {
                buildDeeplinkIntent(context, key.path(), key.action(), key.membershipType())
            }
        }
    }
}

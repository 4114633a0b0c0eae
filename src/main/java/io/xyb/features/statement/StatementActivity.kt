/*
 * Hosts the statement screens and builds the intents that open them. createIntent turns a settings
 * navigation key into one of two launches: a payment statement when the key carries a payment id,
 * or the statement request screen otherwise. Each builder packs its arguments into a Bundle and
 * hands it to NavigationIntentBuilder. The builder attaches the Bundle as extras, together with
 * the shared default flags and a route that selects which screen appears.
 */
package io.xyb.features.statement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.xyb.features.statement.getstatement.GetStatementArgs
import io.xyb.features.statement.model.TransactionStatementModel
import io.xyb.features.statement.showstatement.Inquiry
import io.xyb.libraries.core.base.registerOnBackPressedCallback
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import navigation.IntentCreator
import navigation.SettingsNavigation

internal class StatementActivity : StatementBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(StatementLayout.ACTIVITY)
        // A back press always finishes this activity.
        registerOnBackPressedCallback { finish() }
    }

    companion object : IntentCreator<SettingsNavigation.Key> {
        override fun createIntent(context: Context, navRoute: SettingsNavigation.Key): Intent {
            // A payment id opens that payment's statement, otherwise the statement request screen
            return navRoute.paymentId?.toLong()?.let {
                createPaymentStatementIntent(context, it)
            } ?: createFeeStatementIntent(
                context,
                navRoute.isFeeStatement
            )

        }

        /**
         * This is public so callers can open the request screen directly. It always uses the FEE
         * route, whatever isFeeStatement holds, and only stores that flag in GetStatementArgs.
         */
        fun createFeeStatementIntent(context: Context, isFeeStatement:Boolean): Intent {
            val bundle = GetStatementArgs.Builder()
                .setFeeStatement(isFeeStatement)
                .build()
                .toBundle()

            return NavigationIntentBuilder(context, StatementActivity::class.java)
                .withExtras(bundle)
                .withFlags(StatementFlags.DEFAULT)
                .withRoute(StatementTypes.FEE)
                .build()
        }

        /**
         * Wraps the id in a TransactionStatementModel and passes it through Inquiry, so the
         * PAYMENT route gets that statement's model.
         */
        private fun createPaymentStatementIntent(context: Context, paymentId: Long): Intent {
            val bundle = Inquiry.Builder()
                .setModel(TransactionStatementModel(paymentId))
                .build()
                .toBundle()

            return NavigationIntentBuilder(context, StatementActivity::class.java)
                .withExtras(bundle)
                .withFlags(StatementFlags.DEFAULT)
                .withRoute(StatementTypes.PAYMENT)
                .build()
        }
    }
}

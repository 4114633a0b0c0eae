/*
 * Runs the add-money deposit flow in one activity. The activity's nav host fragment gets padding
 * for the system bars and receives any intents that arrive later. The companion turns a settings
 * navigation key into an intent: createIntentForKey picks a start screen from the key's target,
 * and each private builder packs one argument bundle and points NavigationIntentBuilder at the
 * addMoney graph and one destination. Every builder targets this same activity class, so each path
 * either starts it or reaches it again through onNewIntent.
 */
package io.xyb.features.deposits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.features.deposits.addbanktransferinfo.domestictransfer.DomesticTransferArgs
import io.xyb.features.deposits.addcashmethoddetails.CashMethodDetailsArgs
import io.xyb.features.deposits.addcashwesternunion.ADD23WesternUnionDepositArgs
import io.xyb.features.deposits.addcashwesternunion.CashTopUpMode
import io.xyb.features.deposits.topup.easybanktransfer.amountselector.AmountSelectorArgs
import io.xyb.features.deposits.topup.easybanktransfer.outcome.OutcomeArgs
import io.xyb.features.deposits.topup.easybanktransfer.pitch.PitchArgs
import io.xyb.libraries.core.navigation.NavigationIntentBuilder
import launcher.fragmentLauncher
import navigationkeys.IntentCreator
import navigationkeys.SettingsNavigation.Key
import settings.SettingsArgs
import viewinsets.doOnApplyWindowInsets
import viewpadding.InitialPadding

@AndroidEntryPoint
class AddMoneyActivity : DepositBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before applyWindowInsets runs, because that step looks up the nav
        // host view by its id in this layout.
        setContentView(DepositsLayouts.activityAddMoney)
        applyWindowInsets()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered while the activity already exists go to the launcher for the nav host
        // fragment, not only to the activity.
        fragmentLauncher(IdRes.navHostFragment).onNewIntent(intent)
    }

    private fun applyWindowInsets() {
        requireViewById<View>(IdRes.navHostFragment).doOnApplyWindowInsets { view, windowInsets, initialPadding ->
            applyInsetPadding(view, windowInsets, initialPadding)
        }
    }

    /**
     * The companion serves as the IntentCreator for Key. It also offers createIntent, the only
     * builder here that can be called directly.
     */
    companion object : IntentCreator<Key> {

        // Keeps the initial padding and adds the system bar insets at the top and bottom.
        private fun applyInsetPadding(view: View, windowInsets: WindowInsetsCompat, initialPadding: InitialPadding) {
            // Example: initial top padding 8 and a status bar inset of 24 give a top padding of
            // 32. Left and right keep their initial values, so side insets are never added. The
            // padding is rebuilt from initialPadding and not from the view's current padding, so a
            // second inset pass gives 32 again rather than 56.
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                initialPadding.left,
                systemBarInsets.top + initialPadding.top,
                initialPadding.right,
                systemBarInsets.bottom + initialPadding.bottom
            )
        }

        override fun createIntentForKey(context: Context, key: Key): Intent {
            // Each target maps to one destination. The DomesticTransfer, CashMethod, WesternUnion
            // and Close targets all pass finishOnClose as true. For CashMethod,
            // CashTopUpMode.valueOf throws IllegalArgumentException when cashTopUpMode is not the
            // exact, case-sensitive name of an enum constant.
            return when (val target = key.target) {
                is Key.Target.TopUp -> {
                    // showPitch and isFirstTopUp are nullable, and the comparison with true treats
                    // null as false. Example: if showPitch is null and paymentRequestId is "abc",
                    // the outcome screen opens; if both are null, the amount selector opens with
                    // isFirstTopUp false.
                    if (target.showPitch == true) {
                        createPitchIntent(context, target.isFirstTopUp == true)
                    } else {
                        // When the pitch is not shown, a payment request id takes priority and
                        // opens the outcome screen. Only a missing id leads to the amount
                        // selector.
                        target.paymentRequestId?.let { transferId ->
                            createOutcomeIntent(context, transferId)
                        } ?: createAmountSelectorIntent(context, target.isFirstTopUp == true)
                    }
                }

                is Key.Target.DomesticTransfer -> createDomesticTransferIntent(context, target.accountNumber, finishOnClose = true)
                is Key.Target.PitchFromSource -> createPitchIntentFromSource(context, target.preTopUpSourceType)
                is Key.Target.AmountSelectorFromSource -> createAmountSelectorIntentFromSource(context, target.preTopUpSourceType)
                is Key.Target.CashMethod -> createCashMethodDetailsIntent(
                    context,
                    CashTopUpMode.valueOf(target.cashTopUpMode),
                    true
                )
                // WesternUnion and Close are matched by equality rather than with is, since they
                // carry no data of their own.
                Key.Target.WesternUnion -> createWesternUnionIntent(context, finishOnClose = true)

                Key.Target.Close -> createCloseIntent(
                    context,
                    finishOnClose = true
                )

                // A key with no target falls back to the general add-money screen, built from the
                // key's currency, source and amount.
                null -> buildIntentFromKey(context, key)
            }
        }

        /**
         * Packs the key's currency, source and amount into SettingsArgs and opens addMoneyFragment
         * inside the addMoney graph.
         */
        private fun buildIntentFromKey(context: Context, key: Key): Intent {
            val extras = SettingsArgs.Builder()
                .setCurrency(key.currency)
                .setSource(key.source)
                .setAmount(key.amount)
                .build()
                .toBundle()
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(extras)
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.addMoneyFragment)
                .build()
        }

        /**
         * Unlike every other builder here, this intent carries no extras, graph or destination.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AddMoneyActivity::class.java)
        }

        /**
         * Sets only isFirstTopUp. The pre-top-up source field is left at the builder's default.
         */
        private fun createPitchIntent(context: Context, isFirstTopUp: Boolean): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    PitchArgs.Builder()
                        .setIsFirstTopUp(isFirstTopUp)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.pitchFragment)
                .build()
        }

        /**
         * The mirror of createPitchIntent: it sets only the source type and leaves isFirstTopUp at
         * the builder's default.
         */
        private fun createPitchIntentFromSource(context: Context, preTopUpSourceType: String): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    PitchArgs.Builder()
                        .setPreTopUpSourceType(preTopUpSourceType)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.pitchFragment)
                .build()
        }

        /**
         * Opens the outcome screen for an existing payment request, which is identified by its id.
         */
        private fun createOutcomeIntent(context: Context, paymentRequestId: String): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    OutcomeArgs.Builder()
                        .setPaymentRequestId(paymentRequestId)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.outcomeFragment)
                .build()
        }

        /**
         * Sets only isFirstTopUp, the same as the pitch variant, but opens the amount selector.
         */
        private fun createAmountSelectorIntent(context: Context, isFirstTopUp: Boolean): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    AmountSelectorArgs.Builder()
                        .setIsFirstTopUp(isFirstTopUp)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.amountSelectorFragment)
                .build()
        }

        /**
         * Sets only the source type and leaves isFirstTopUp at the builder's default.
         */
        private fun createAmountSelectorIntentFromSource(context: Context, preTopUpSourceType: String): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    AmountSelectorArgs.Builder()
                        .setPreTopUpSourceType(preTopUpSourceType)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.amountSelectorFragment)
                .build()
        }

        /**
         * The cash mode is a required constructor argument of CashMethodDetailsArgs, while
         * finishOnClose is set through the builder.
         */
        private fun createCashMethodDetailsIntent(
            context: Context,
            cashTopUpMode: CashTopUpMode,
            finishOnClose: Boolean
        ): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    CashMethodDetailsArgs.Builder(cashTopUpMode)
                        .setFinishOnClose(finishOnClose)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.cashMethodDetailsFragment)
                .build()
        }

        /**
         * The account number is a required constructor argument, so a domestic transfer intent
         * cannot be built without one.
         */
        private fun createDomesticTransferIntent(context: Context, accountNumber: String, finishOnClose: Boolean): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    DomesticTransferArgs.Builder(accountNumber)
                        .setFinishOnClose(finishOnClose)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.domesticTransferFragment)
                .build()
        }

        /**
         * Sets only finishOnClose on the Western Union arguments before they go to
         * westernUnionFragment.
         */
        private fun createWesternUnionIntent(
            context: Context,
            finishOnClose: Boolean
        ): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    ADD23WesternUnionDepositArgs.Builder()
                        .setFinishOnClose(finishOnClose)
                        .build()
                        .toBundle()
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.westernUnionFragment)
                .build()
        }

        /**
         * Unlike the other builders, this one writes the bundle by hand under the literal key
         * "finishOnClose" rather than using an Args class. closeFragment therefore has to read
         * that exact key.
         */
        private fun createCloseIntent(context: Context, finishOnClose: Boolean): Intent {
            return NavigationIntentBuilder(context, AddMoneyActivity::class.java)
                .withArguments(
                    bundleOf(
                        "finishOnClose" to finishOnClose
                    )
                )
                .withGraph(DepositsNavGraphs.addMoney)
                .withDestination(IdRes.closeFragment)
                .build()
        }
    }
}

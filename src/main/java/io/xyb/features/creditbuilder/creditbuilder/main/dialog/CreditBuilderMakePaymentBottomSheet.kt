/*
 * Asks the user to confirm a payment and summarises missed repayments, missed fees and future
 * monthly payments before sending them to a payment screen. Callers set the request code, amount
 * and model through chained setters, which must happen before the view is created because
 * setupViews reads them there. onViewCreated binds the content inflated into the base sheet's
 * container, then setupViews fills its rows from the model or falls back to an error message. The
 * primary action routes by request code and dismisses, while the secondary action only dismisses.
 */
package io.xyb.features.creditbuilder.creditbuilder.main.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.get
import bottomsheet.BaseBottomSheet
import commonres.DrawableIds
import commonres.StringRes
import confirmationslider.ConfirmationSliderIds
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.setVisible
import io.xyb.features.creditbuilder.databinding.DialogCbMakePaymentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import layouts.LayoutRes
import navigation.CreditBuilderRouter
import notification.NotificationActionReceiver

@AndroidEntryPoint
class CreditBuilderMakePaymentBottomSheet : BaseBottomSheet() {
    override val layoutRes: Int = LayoutRes.dialog_cb_make_payment
    override val infoIconRes: Int = DrawableIds.ill_info_green_100dp
    override val titleRes: Int = StringRes.make_payment_title
    override val subtitleRes: Int = StringRes.make_payment_subtitle
    override val arrowIconRes: Int = DrawableIds.ic_arrow_right_blue_16_dp
    override val primaryAction: () -> Unit = ::onPrimaryClicked
    override val buttonTextRes: Int = StringRes.make_payment_button
    override val secondaryAction: () -> Unit = ::onSecondaryClicked

    /**
     * Must be assigned before the primary button is pressed, since launchPaymentRoute reads it and
     * an unassigned lateinit throws.
     */
    @Inject
    lateinit var router: CreditBuilderRouter
    /**
     * Stays null when the container is missing or empty, so every helper below goes through
     * binding?. and then does nothing.
     */
    private var binding: DialogCbMakePaymentBinding? = null
    private var paymentAmount: String = ""
    /**
     * Left empty, it matches neither route in launchPaymentRoute, so the primary button only
     * dismisses.
     */
    private var requestCode: String = ""
    private var model: NotificationActionReceiver? = null

    /**
     * Each setter returns the sheet itself so the calls can be chained when building it.
     */
    fun setRequestCode(requestCode: String): CreditBuilderMakePaymentBottomSheet {
        this.requestCode = requestCode
        return this
    }

    fun setPaymentAmount(paymentAmount: String): CreditBuilderMakePaymentBottomSheet {
        this.paymentAmount = paymentAmount
        return this
    }

    fun setModel(model: NotificationActionReceiver?): CreditBuilderMakePaymentBottomSheet {
        this.model = model
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the content layout that was inflated into the sheet's container.
        val container = this.view?.findViewById<FrameLayout>(ConfirmationSliderIds.container)
        // The content is taken as the container's first child, and the childCount check keeps
        // container[0] from failing on an empty container; the generated binding's static
        // bind(View) is called through reflection.
        binding = if (container != null && container.childCount != 0) {
            DialogCbMakePaymentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, container[0]) as DialogCbMakePaymentBinding
        } else {
            null
        }

        setupViews()
    }

    private fun setupViews() {
        // The trailing elvis fires both when model is null and when the let block yields null,
        // which happens when binding is null.
        model?.let { model ->
            val monthlyRepaymentsCount = model.monthlyRepaymentsCount
            val monthlyFeesCount = model.monthlyFeesCount
            setMessage(
                requireContext().getString(StringRes.make_payment_message, paymentAmount)
            )
            setDescription(null)

            // Without a binding the error message is shown instead.
            binding?.run {
                // A null value hides the text together with its info icon.
                model.futureMonthlyPayments
                    ?.let {
                        tvFutureMonthlyPayments.text = getString(StringRes.future_monthly_payments, it)
                    }
                    ?: hideFutureMonthlyPayments()

                // A null or 0 count hides the row and 1 uses the singular label without a number;
                // any other count, e.g. 3, goes to the plural label with "3" filled in.
                if (monthlyFeesCount == null || monthlyFeesCount == 0) {
                    hideMonthlyFees()
                } else if (monthlyFeesCount == 1) {
                    showMonthlyFeesWithoutMissed(model.monthlyFeesAmount)
                } else {
                    showMonthlyFees(model.monthlyFeesAmount, model.monthlyFeesCount)
                }

                if (monthlyRepaymentsCount == null || monthlyRepaymentsCount == 0) {
                    hideMonthlyRepayments()
                } else if (monthlyRepaymentsCount == 1) {
                    showMonthlyRepaymentsWithoutMissed(model.monthlyRepaymentsAmount)
                } else {
                    showMonthlyRepayments(model.monthlyRepaymentsAmount, model.monthlyRepaymentsCount)
                }

                // The divider shows only when both counts are positive; e.g. 2 repayments and 0
                // fees hide it.
                if (monthlyRepaymentsCount == null || monthlyFeesCount == null) {
                    rule1.hide()
                } else {
                    rule1.setVisible(!(monthlyRepaymentsCount <= 0 || monthlyFeesCount <= 0))
                }
            }
        } ?: showErrorMessage()
    }

    private fun showErrorMessage() {
        // Hides the whole breakdown so only the error message, which still shows the amount,
        // remains.
        binding?.clContainer?.hide()
        setMessage(
            requireContext().getString(StringRes.make_payment_error_message, paymentAmount)
        )
    }

    private fun hideFutureMonthlyPayments() {
        binding?.run {
            tvFutureMonthlyPayments.hide()
            ivInfo.hide()
        }
    }

    /**
     * Singular case: the label takes no count argument.
     */
    private fun showMonthlyRepaymentsWithoutMissed(amount: String?) {
        binding?.run {
            tvMonthlyRepaymentsMissed.text = getString(StringRes.monthly_repayment_missed)
            tvMonthlyRepaymentsAmount.text = amount
        }
    }

    private fun hideMonthlyRepayments() {
        binding?.run {
            tvMonthlyRepaymentsMissed.hide()
            tvMonthlyRepaymentsAmount.hide()
        }
    }

    private fun hideMonthlyFees() {
        binding?.run {
            tvMonthlyFeesMissed.hide()
            tvMonthlyFeesAmount.hide()
        }
    }

    private fun showMonthlyRepayments(
        amount: String?,
        numberMissed: Int?
    ) {
        binding?.run {
            // The count is passed as its string form into the plural label.
            tvMonthlyRepaymentsMissed.text =
                getString(StringRes.monthly_repayments_missed, numberMissed.toString())
            tvMonthlyRepaymentsAmount.text = amount
        }
    }

    private fun showMonthlyFeesWithoutMissed(amount: String?) {
        binding?.run {
            tvMonthlyFeesMissed.text = getString(StringRes.monthly_fee_missed)
            tvMonthlyFeesAmount.text = amount
        }
    }

    private fun showMonthlyFees(
        amount: String?,
        numberMissed: Int?
    ) {
        binding?.run {
            tvMonthlyFeesMissed.text =
                getString(StringRes.monthly_fees_missed, numberMissed.toString())
            tvMonthlyFeesAmount.text = amount
        }
    }

    private fun onPrimaryClicked() {
        // The route is started in a coroutine on the sheet's own scope before the sheet is
        // dismissed.
        launchPaymentRoute()
        dismiss()
    }

    private fun onSecondaryClicked() {
        dismiss()
    }

    /**
     * Only the two listed request codes open a screen; any other value launches nothing.
     */
    private fun launchPaymentRoute() = launch {
        when (requestCode) {
            "make_payment_main" -> router.openMakePayment()
            "make_payment_repayments" -> router.openMakeRepaymentPayment()
        }
    }
}

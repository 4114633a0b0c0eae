/*
 * Displays one transaction as a list row: title, signed amount, time, failed or pending status,
 * round-up, a withdrawals notice and an icon. bindTransaction derives every value from a
 * TransactionModel's payment through PaymentRules. The deprecated setupTransactionDetails copies
 * precomputed TransactionData into the same views. Theme colors are resolved once at construction
 * into nullable fields that both paths read, and a null color leaves a view's current color in
 * place. Remote icons load through ImageLoaders with a local resource as placeholder.
 */
package io.xyb.libraries.transactions.list

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import coil.dispose
import coil.imageLoader

import io.xyb.libraries.transactions.expanded.IconType
import io.xyb.libraries.transactions.expanded.PaymentModel
import io.xyb.libraries.transactions.expanded.TransactionContactModel
import io.xyb.libraries.transactions.expanded.TransactionModel

import n20.PaymentEntity

import clicks.onClick

import p21.hide
import p21.setVisible
import p21.show

import q01.DateFormatter

import t41.ColorRes
import t41.StringRes

import u01.CurrencyFormatter

import viewext.getColorFromAttr

import y41.TransactionListItemBinding

import coil.request.ErrorResult
import coil.request.ImageRequest as Inquiry
import coil.request.SuccessResult

import coil.size.Scale

import c51.PaymentRules

import a51.TransactionData

class TransactionListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = TransactionListItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These colors are assigned in init, which runs after these null initializers because Kotlin
     * runs initializers and init blocks in source order.
     */
    private var noWithdrawalsColor: Int? = null
    private var warningColor: Int? = null
    private var pendingColor: Int? = null
    private var defaultColor: Int? = null
    private var outgoingColor: Int? = null
    private var incomingColor: Int? = null

    /**
     * Direction is checked before status, so an incoming pending payment still gets incomingColor;
     * only outgoing or other non-IN payments can turn pendingColor.
     */
    private fun getAmountColor(payment: PaymentModel) = when {
        payment.direction == PaymentEntity.Direction.IN -> incomingColor
        PaymentRules.isPending(payment.status) -> pendingColor
        else -> outgoingColor
    }

    /**
     * A null merchant, a null name and a blank name such as "  " all give null, so callers treat
     * them alike as having no merchant.
     */
    private fun getMerchantName(payment: PaymentModel): String? {
        val hasMerchantName = !payment.merchant?.name.isNullOrBlank()
        return if (hasMerchantName) payment.merchant?.name else null
    }

    private fun getStatusColor(payment: PaymentModel) =
        if (PaymentRules.isPending(payment.status)) pendingColor else defaultColor

    private fun formatAmount(
        currencyFormatter: CurrencyFormatter?,
        currencyCode: String?,
        payment: PaymentModel,
    ): SpannableString {
        // OUT amounts are negated so the formatter prints a minus: 12.50 out
        // becomes -12.50, while 12.50 in stays positive.
        val amount = if (payment.direction == PaymentEntity.Direction.OUT) {
            payment.amount.negate()
        } else {
            payment.amount
        }
        return SpannableString(
            currencyFormatter?.format(
                amount = amount,
                currency = currencyCode,
            ),
        )
    }

    /**
     * The divider and the status text are always shown or hidden together.
     */
    private fun setStatusVisible(isVisible: Boolean) {
        binding.vVerticalDivider.setVisible(isVisible)
        binding.tvPaymentStatus.setVisible(isVisible)
    }

    /**
     * Views are reset before choosing an icon, so a row bound again does not keep the previous
     * transaction's contact avatar, image or the loading animation of a load it cancels.
     */
    private fun setupIcon(
        payment: PaymentModel,
        contact: TransactionContactModel?,
        categoryIconUrl: String?,
    ) {
        binding.civIcon.dispose()
        binding.lottiePlaceholder.hide()
        binding.avEtContact.hide()
        binding.civIcon.show()

        val localPaymentIcon = PaymentRules.paymentIconRes(payment.type, payment.direction, payment.feePurpose)
        val categoryIcon = PaymentRules.categoryIconRes(payment.spendingCategory)
        val merchantName = getMerchantName(payment)

        // Branches are tried in order: a contact on a non-savings payment, then a fixed local icon
        // for types that use no merchant icon, then the category URL, then the category resource,
        // and last the merchant name.
        when {
            contact != null && payment.type != PaymentEntity.PaymentType.SAVINGS -> {
                setupContactIcon(contact)
            }

            !PaymentRules.usesMerchantIcon(payment.type) -> {
                binding.civIcon.setImageResource(localPaymentIcon)
            }

            // An empty categoryIconUrl fails this check and falls through to the local category
            // resource.
            merchantName == null && categoryIconUrl != null && categoryIconUrl.isNotEmpty() -> {
                loadRemoteIcon(categoryIconUrl, localPaymentIcon)
            }

            merchantName == null -> {
                binding.civIcon.setImageResource(categoryIcon)
            }

            else -> {
                // The merchant name itself is passed as the loader's data, with the local payment
                // icon as placeholder.
                loadRemoteIcon(merchantName, localPaymentIcon)
            }
        }
    }

    private fun invokeClick(
        onClickListener: (paymentId: Long) -> Unit,
        payment: PaymentModel,
    ) {
        onClickListener.invoke(payment.id)
    }

    /**
     * This path hides the status and round-up text first, so only the fields in TransactionData
     * are shown; null colors keep the current text colors.
     */
    @Deprecated("use `refactor` TransactionalViewModel / update")
    fun setupTransactionDetails(transactionData: TransactionData) = with(binding) {
        hideRoundUp()
        transactionData.run {
            tvName.text = titleBuilder
            tvAmount.text = amountSpan
            tvTime.text = time
            setTransactionAlpha(alpha)
            transactionAmountColor?.let {
                tvAmount.setTextColor(it)
            }
            transactionStatusColor?.let {
                tvTime.setTextColor(it)
                vVerticalDivider.setBackgroundColor(it)
                tvPaymentStatus.setTextColor(it)
            }
            // Negative means none left, and 1 or 2 pick their own messages; 0 and values above 2
            // leave tvWithdrawals unchanged.
            withdrawalsLeft?.let {
                if (it < 0) {
                    setupNoWithdrawalsLeft(withdrawalsDate)
                } else if (it == 1) {
                    setupOneWithdrawalsLeft(withdrawalsDate)
                } else if (it == 2) {
                    setupTwoWithdrawalsLeft(withdrawalsDate)
                }
            }
            setIcon(iconType)
        }
    }

    /**
     * The Lottie placeholder animates over the icon while the request runs and is hidden when the
     * request succeeds or fails.
     */
    private fun loadRemoteIcon(
        remoteIconUrl: String,
        localPaymentIcon: Int,
    ) {
        binding.lottiePlaceholder.show()
        binding.lottiePlaceholder.playAnimation()
        val imageView = binding.civIcon
        val imageLoader = imageView.context.imageLoader
        val requestBuilder = Inquiry.Builder(imageView.context).data(remoteIconUrl).target(imageView)
        requestBuilder.scale(Scale.FIT)
        requestBuilder.placeholder(localPaymentIcon)
        requestBuilder.listener(
            object : Inquiry.Listener {
                override fun onStart(request: Inquiry) {}

                override fun onError(request: Inquiry, result: ErrorResult) {
                    binding.lottiePlaceholder.hide()
                }

                override fun onSuccess(request: Inquiry, result: SuccessResult) {
                    binding.lottiePlaceholder.hide()
                }

                override fun onCancel(request: Inquiry) {}
            },
        )
        imageLoader.enqueue(requestBuilder.build())
    }

    /**
     * Used by setIcon; unlike setupContactIcon it binds without the isBusiness flag and shows the
     * avatar after binding.
     */
    private fun setContactToContactIcon(contact: TransactionContactModel) {
        binding.civIcon.hide()
        binding.avEtContact.run {
            bind(
                color = contact.color,
                photoUriString = contact.photoUri,
                initials = contact.initials,
            )
        }
        binding.avEtContact.show()
    }

    /**
     * The IconUrl branch loads without the Lottie placeholder that loadRemoteIcon shows.
     */
    private fun setIcon(iconType: IconType) = with(binding) {
        when (iconType) {
            is IconType.Contact -> setContactToContactIcon(iconType.contact)
            is IconType.IconUrl -> {
                val imageLoader = civIcon.context.imageLoader
                val requestBuilder = Inquiry.Builder(civIcon.context).data(iconType.url).target(civIcon)
                requestBuilder.placeholder(iconType.placeholderRes)
                requestBuilder.scale(Scale.FIT)
                imageLoader.enqueue(requestBuilder.build())
            }

            is IconType.IconRes -> civIcon.setImageResource(iconType.res)
            is IconType.CategoryIcon -> civIcon.setImageResource(iconType.res)
        }
    }

    private fun setPaymentStatus(payment: PaymentModel) {
        val context = binding.root.context
        // Failed is checked before pending, so a status matching both shows the failed text; any
        // other status hides the status views.
        when {
            PaymentRules.isFailed(payment.status) -> {
                binding.tvPaymentStatus.text = context?.getString(StringRes.FAILED)
                setStatusVisible(true)
            }

            PaymentRules.isPending(payment.status) -> {
                binding.tvPaymentStatus.text = context?.getString(StringRes.PENDING)
                setStatusVisible(true)
            }

            else -> {
                setStatusVisible(false)
            }
        }
    }

    private fun setTransactionAlpha(alpha: Float) = with(binding) {
        tvAmount.setAlpha(alpha)
        tvName.setAlpha(alpha)
        tvPaymentStatus.setAlpha(alpha)
        tvTime.setAlpha(alpha)
        vVerticalDivider.setAlpha(alpha)
    }

    /**
     * A null context leaves every color null, and then the binding methods skip setting those
     * colors. noWithdrawalsColor reads the same attribute as defaultColor.
     */
    private fun setupColors(context: Context?) = with(context) {
        pendingColor = this?.getColorFromAttr(ColorRes.PENDING)
        outgoingColor = this?.getColorFromAttr(ColorRes.OUTGOING)
        incomingColor = this?.getColorFromAttr(ColorRes.INCOMING)
        defaultColor = this?.getColorFromAttr(ColorRes.DEFAULT)
        warningColor = this?.getColorFromAttr(ColorRes.WARNING)
        noWithdrawalsColor = this?.getColorFromAttr(ColorRes.DEFAULT)
    }

    private fun setupContactIcon(contact: TransactionContactModel) {
        binding.civIcon.hide()
        binding.avEtContact.show()
        binding.avEtContact.bind(
            color = contact.color,
            photoUriString = contact.photoUri,
            initials = contact.initials,
            isBusiness = contact.isBusiness,
        )
    }

    /**
     * The renewal date fills the string's format argument; a null date is passed through to
     * getString as is.
     */
    private fun setupNoWithdrawalsLeft(renewalDate: String?) = with(binding.tvWithdrawals) {
        text = binding.root.context?.getString(StringRes.NO_WITHDRAWALS_LEFT, renewalDate)
        noWithdrawalsColor?.let { color ->
            setTextColor(color)
        }
        show()
    }

    private fun setupOneWithdrawalsLeft(renewalDate: String?) = with(binding.tvWithdrawals) {
        text = binding.root.context?.getString(StringRes.ONE_WITHDRAWAL_LEFT, renewalDate)
        warningColor?.let { color ->
            setTextColor(color)
        }
        show()
    }

    /**
     * A pending top-up is dimmed to 35% opacity; every other payment is set back to full opacity.
     */
    private fun setupPendingTopUpTransactionIfNeeded(payment: PaymentModel) {
        val context = binding.root.context
        when {
            PaymentRules.isPendingTopUp(payment.type, payment.status) && context != null -> {
                setTransactionAlpha(0.35f)
            }

            else -> {
                setTransactionAlpha(1f)
            }
        }
    }

    private fun setupTwoWithdrawalsLeft(renewalDate: String?) = with(binding.tvWithdrawals) {
        // The count 2 is passed as an explicit format argument before the date, unlike the other
        // two withdrawals messages.
        text = binding.root.context?.getString(StringRes.TWO_WITHDRAWALS_LEFT, 2, renewalDate)
        warningColor?.let { color ->
            setTextColor(color)
        }
        show()
    }

    /**
     * Colors must be resolved here, before any bind call reads them.
     */
    init {
        setupColors(binding.root.context)
    }

    /**
     * Hides the status divider and status text as well as the round-up amount; ivRoundUp is not
     * touched.
     */
    private fun hideRoundUp() {
        binding.vVerticalDivider.hide()
        binding.tvPaymentStatus.hide()
        binding.tvRoundUp.hide()
    }

    /**
     * Does nothing and returns null when the model has no payment. Alpha is reset to 1 first so
     * that setupPendingTopUpTransactionIfNeeded, called last, decides the final dimming.
     */
    fun bindTransaction(
        model: TransactionModel,
        currencyFormatter: CurrencyFormatter,
        onClickListener: (paymentId: Long) -> Unit,
        transactionItemClickable: Boolean,
    ) = model.payment?.let { payment ->
        setTransactionAlpha(1f)
        setupIcon(payment, model.contact, model.categoryIconUrl)
        setPaymentStatus(payment)
        // The click handler reports the payment id, not the whole model.
        if (transactionItemClickable) {
            onClick { invokeClick(onClickListener, payment) }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
        binding.tvAmount.setPrivate(model.isPrivate)
        with(binding) {
            tvTime.text = DateFormatter.format(payment.date, "HH:mm")
            // This second assignment replaces the time text, so the model's datePattern decides
            // what is shown.
            tvTime.text = DateFormatter.format(payment.date, model.datePattern)
            tvName.text = SpannableStringBuilder(model.title)
            tvAmount.text = formatAmount(currencyFormatter, model.currency, payment)
            // For example, an outgoing pending payment gets pendingColor for both the amount and
            // the status views, while an incoming pending one gets incomingColor on the amount and
            // pendingColor on the status.
            val amountColor = getAmountColor(payment)
            amountColor?.let { tvAmount.setTextColor(it) }
            val statusColor = getStatusColor(payment)
            statusColor?.let { color ->
                binding.tvTime.setTextColor(color)
                binding.vVerticalDivider.setBackgroundColor(color)
                binding.tvPaymentStatus.setTextColor(color)
            }
            // Round-up views are hidden first so a reused row never keeps a stale value; they
            // reappear only when roundupAmount is set and the model is not private.
            tvRoundUp.hide()
            ivRoundUp.hide()
            val roundUpMoney = payment.roundupAmount
            // The round-up is negated so it reads as money taken from the account, for example
            // 0.40 shown as a negative 0.40.
            roundUpMoney?.let { roundUp ->
                tvRoundUp.text = currencyFormatter.format(
                    roundUp.negate(),
                    model.currency,
                )
                tvRoundUp.setVisible(!model.isPrivate)
                ivRoundUp.setVisible(!model.isPrivate)
            }
            setupPendingTopUpTransactionIfNeeded(payment)
        }
    }
}

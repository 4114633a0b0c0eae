/*
 * Draws a payment card in one of several layouts, chosen by the `CardDesign` predicates.
 * `showCard` is the only entry point into the rendering. It stores the design, fills the text of
 * the matching container and hides the others, then `applyCardDetails` puts the face-type drawable
 * into an image view. For LapisV2 designs it also writes the number and expiry into the vertical
 * text views. It then sets or clears the locked overlays and alphas, which read the stored design,
 * and caps the vertical image height for LapisV2.
 */
package io.xyb.libraries.designsystem.lib.view.debitcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import databinding.DebitCardBinding
import extensions.dpToPx
import extensions.setGone
import extensions.setVisible
import model.CardDesign
import styling.TextViewStyler
import theme.CheckBoxStateRes

class DebitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the card layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding = DebitCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by `showCard` before anything else runs, so `applyLockedState` can pick the right
     * overlay; while it is null, `applyLockedState` does nothing.
     */
    private var cardDesign: CardDesign? = null

    // Margins read from the vertical text views before the first adjustment
    private var baseExpiryBottomMargin: Int? = null
    private var baseNumbersTopMargin: Int? = null

    // Caps the vertical card height on screens between 2100 and 2600 pixels tall
    private fun limitCardHeight() {
        val displayMetrics = context.resources.displayMetrics
        val deviceHeight = displayMetrics.heightPixels

        // Example: a height of 2400 px gives both the vertical image and its overlay a maxHeight
        // of 1046, while 1920 or 2600 px leaves them as they are; nothing in this class lowers or
        // resets the cap afterwards.
        if (deviceHeight >= 2100 && deviceHeight < 2600) {
            binding.ivVerticalCard.apply {
                maxHeight = CARD_HEIGHT_1920_MAX
            }
            binding.ivVerticalCardLockedOverlay.apply {
                maxHeight = CARD_HEIGHT_1920_MAX
            }
        }
    }

    /**
     * Each bind method shows its own container and hides the other two and the vertical image, so
     * only one layout is visible; null digits or names become empty text, and names are
     * uppercased.
     */
    private fun bindBusinessCard(last4Digits: String?, cardHolderName: String?) {
        binding.rlBusinessCardContainer.setVisible()
        binding.cvDebitCardWithShadow.setGone()
        binding.rlOldUkDebitCardContainer.setGone()
        binding.ivVerticalCard.setGone()

        binding.tvBusinessCardNumbers.text = last4Digits.orEmpty()
        binding.tvBusinessCardHolderName.text = cardHolderName?.uppercase().orEmpty()
    }

    private fun bindShadowCard(last4Digits: String?, cardHolderName: String?) {
        binding.cvDebitCardWithShadow.setVisible()
        binding.rlOldUkDebitCardContainer.setGone()
        binding.rlBusinessCardContainer.setGone()
        binding.ivVerticalCard.setGone()

        binding.tvDebitCardNumbers.text = last4Digits.orEmpty()
        binding.tvDebitCardHolderName.text = cardHolderName?.uppercase().orEmpty()
    }

    private fun bindOldUkCard(last4Digits: String?, cardHolderName: String?) {
        binding.rlOldUkDebitCardContainer.setVisible()
        binding.cvDebitCardWithShadow.setGone()
        binding.rlBusinessCardContainer.setGone()
        binding.ivVerticalCard.setGone()

        binding.tvOldUkCardNumbers.text = last4Digits.orEmpty()
        binding.tvOldUkCardHolderName.text = cardHolderName?.uppercase().orEmpty()
    }

    private fun applyCardDetails(
        cardDesign: CardDesign,
        cardFaceType: CardFaceType,
        last4Digits: String?,
        expiryDate: String?,
    ) {
        // The first matching predicate wins, so a design that matches several checks uses the
        // earlier image view; a design that matches none falls back to the shadow-card image.
        var activeBorder =
            when {
                cardDesign.isOldUk() -> binding.ivOldUkDebitCard
                cardDesign.isShadow() -> binding.ivDebitCard
                cardDesign.isBusiness() -> binding.ivBusinessCard
                cardDesign.isLapisV2() -> binding.ivVerticalCard
                else -> binding.ivDebitCard
            }

        // Example: WITH_NUMBERS with any design loads that design's `withNumbersRes()` into the
        // chosen image view.
        val imageResource =
            when (cardFaceType) {
                CardFaceType.OBSCURED -> cardDesign.obscuredRes()
                CardFaceType.WITH_NUMBERS -> cardDesign.withNumbersRes()
                CardFaceType.WITHOUT_NUMBERS -> cardDesign.withoutNumbersRes()
                CardFaceType.BACK -> cardDesign.backRes()
            }

        activeBorder.setImageResource(imageResource)
        activeBorder.setVisible()

        // Text is written here only for LapisV2 designs with a non-blank value; a null or blank
        // value leaves the vertical text views with whatever text they held before.
        last4Digits?.let { number ->
            val actualCardNumber =
                number.takeIf {
                    cardDesign.isLapisV2() && it.isNotBlank()
                }

            actualCardNumber?.let {
                bindCardNumbers(
                    cardDesign = cardDesign,
                    last4CardNumbers = it,
                    cardFaceType = cardFaceType,
                    targetTextView = binding.tvVerticalCardNumbers,
                )
            }
        }

        expiryDate?.let { date ->
            val actualExpiryDate =
                date.takeIf {
                    cardDesign.isLapisV2() && it.isNotBlank()
                }

            actualExpiryDate?.let {
                bindExpiryDate(
                    cardDesign = cardDesign,
                    expiryDate = it,
                    cardFaceType = cardFaceType,
                    targetTextView = binding.tvVerticalCardExpiryDate,
                )
            }
        }
    }

    /**
     * An obscured face on a design with an obscured style only gets the obscured text style and
     * returns early, skipping both the margin change and the vertical style.
     */
    private fun bindExpiryDate(
        cardDesign: CardDesign,
        expiryDate: String,
        cardFaceType: CardFaceType,
        targetTextView: TextView,
    ) {
        targetTextView.text = expiryDate

        if (cardFaceType == CardFaceType.OBSCURED &&
            cardDesign.hasObscuredStyle()
        ) {
            TextViewStyler.applyStyle(targetTextView, CheckBoxStateRes.obscuredCardText)
            return
        }

        if (cardDesign.needsMarginAdjustment()) {
            val layoutParams = targetTextView.layoutParams as ViewGroup.MarginLayoutParams

            // The 12dp is added to the original bottom margin, so repeated calls on a design that
            // needs the adjustment keep the same margin, for example 8dp, then 20dp every time.
            val baseBottom = baseExpiryBottomMargin
                ?: layoutParams.bottomMargin.also { baseExpiryBottomMargin = it }
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                baseBottom +
                    12.dpToPx.toPixels(targetTextView.resources),
            )

            targetTextView.layoutParams = layoutParams

            TextViewStyler.applyStyle(targetTextView, CheckBoxStateRes.verticalCardText)
        }
    }

    /**
     * The text becomes `DOT_SYMBOL`, a space, then the digits; the obscured early return and the
     * margin step follow the same rules as `bindExpiryDate`, but here 20dp is added to the top
     * margin.
     */
    private fun bindCardNumbers(
        cardDesign: CardDesign,
        last4CardNumbers: String,
        cardFaceType: CardFaceType,
        targetTextView: TextView,
    ) {
        targetTextView.text = "$DOT_SYMBOL $last4CardNumbers"

        if (cardFaceType == CardFaceType.OBSCURED &&
            cardDesign.hasObscuredStyle()
        ) {
            TextViewStyler.applyStyle(targetTextView, CheckBoxStateRes.obscuredCardText)
            return
        }

        if (cardDesign.needsMarginAdjustment()) {
            val layoutParams = targetTextView.layoutParams as ViewGroup.MarginLayoutParams

            val baseTop = baseNumbersTopMargin
                ?: layoutParams.topMargin.also { baseNumbersTopMargin = it }
            layoutParams.setMargins(
                layoutParams.leftMargin,
                baseTop + 20.dpToPx.toPixels(targetTextView.resources),
                layoutParams.rightMargin,
                layoutParams.bottomMargin,
            )

            targetTextView.layoutParams = layoutParams

            TextViewStyler.applyStyle(targetTextView, CheckBoxStateRes.verticalCardText)
        }
    }

    /**
     * Locked LapisV2 cards show their own overlay and other designs show the shared cover; all
     * three containers drop to 0.6 alpha even when hidden, and `ivVerticalCard` keeps its alpha.
     */
    private fun applyLockedState() {
        cardDesign?.let { design ->
            if (design.isLapisV2()) {
                binding.ivVerticalCardLockedOverlay.setVisible()
            } else {
                binding.debitCardViewBlockedCover.setVisible()
            }

            binding.rlOldUkDebitCardContainer.alpha = LOCK_STATE_ALPHA
            binding.cvDebitCardWithShadow.alpha = LOCK_STATE_ALPHA
            binding.rlBusinessCardContainer.alpha = LOCK_STATE_ALPHA
        }
    }

    /**
     * Resets every alpha to 1 and hides both overlays, so a view reused after showing a locked
     * card looks normal again when `isLocked` is false.
     */
    private fun clearLockedState() {
        binding.rlOldUkDebitCardContainer.alpha = NORMAL_ALPHA
        binding.cvDebitCardWithShadow.alpha = NORMAL_ALPHA
        binding.rlBusinessCardContainer.alpha = NORMAL_ALPHA
        binding.ivVerticalCard.alpha = NORMAL_ALPHA

        binding.ivVerticalCardLockedOverlay.setGone()
        binding.debitCardViewBlockedCover.setGone()
    }

    private fun setBusinessName(businessName: String) {
        binding.tvBusinessName.text = businessName
    }

    /**
     * Sets the whole view to 0.4 alpha; neither `showCard` nor `clearLockedState` restores
     * this.alpha, so the dimming stays until the caller changes it.
     */
    fun dimCard() {
        this.alpha = DIMM_STATE_ALPHA
    }

    fun showCard(
        cardDesign: CardDesign,
        last4Digits: String? = null,
        cardholderName: String? = null,
        businessName: String? = null,
        isLocked: Boolean = false,
        cardFaceType: CardFaceType,
        expiryDate: String? = null,
    ) {
        // Must be stored before `applyLockedState` runs, because that method reads this field
        // rather than taking a parameter.
        this.cardDesign = cardDesign

        // Bind card-specific data
        when {
            // LapisV2 and unmatched designs have no branch here, so container visibility is left
            // as it was; the business name is set only when non-null, otherwise the previous name
            // stays.
            cardDesign.isOldUk() -> bindOldUkCard(last4Digits, cardholderName)
            cardDesign.isShadow() -> bindShadowCard(last4Digits, cardholderName)
            cardDesign.isBusiness() -> {
                bindBusinessCard(last4Digits, cardholderName)
                businessName?.let { setBusinessName(businessName = it) }
            }
        }

        // Apply card details (design assets, numbers, expiry date)
        applyCardDetails(
            cardDesign = cardDesign,
            cardFaceType = cardFaceType,
            last4Digits = last4Digits,
            expiryDate = expiryDate,
        )

        // Handle locked state
        if (isLocked) {
            applyLockedState()
        } else {
            clearLockedState()
        }

        // Applied last, and only for LapisV2, which is the only design whose vertical image gets
        // capped.
        if (cardDesign.isLapisV2()) {
            limitCardHeight()
        }
    }

    // Constants
    private companion object {
        const val NORMAL_ALPHA = 1f
        const val LOCK_STATE_ALPHA = 0.6f
        const val DIMM_STATE_ALPHA = 0.4f

        private const val DOT_SYMBOL = "\u2022\u2022\u2022\u2022"
        const val CARD_HEIGHT_1920_MAX = 1046
    }

    /**
     * Chooses which drawable variant `applyCardDetails` loads; OBSCURED also switches the vertical
     * text to the obscured style when the design has one.
     */
    enum class CardFaceType {
        OBSCURED,
        WITH_NUMBERS,
        WITHOUT_NUMBERS,
        BACK,
    }
}

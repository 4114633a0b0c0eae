/*
 * Carries one pricing tier's already formatted prices, fees, discount flags and styling values so
 * they can be passed between Android components as a Parcelable. A few computed properties
 * summarise whether cash or ATM fee details exist. writeToParcel and
 * ParcelCreator.createFromParcel must stay in step: every value is written in a fixed order and
 * read back positionally in that same order. A nullable primitive, nested model or list is written
 * as an int presence flag and then its payload, while strings go straight through Parcel's own
 * null handling.
 */
package io.xyb.features.pricing.pt5changeselectplan.model

import android.os.Parcel
import android.os.Parcelable
import io.xyb.features.pricing.model.FeatureFormatModel
import io.xyb.libraries.core.model.StringOrRes
import q30.PriceGroup
import pricing.PricingPlan

/**
 * Most values are display strings. Only fullPrice and currency are non-null strings, and both are
 * read back with a non-null assertion.
 */
data class Pt5TierModel(
    val discountedPrice: String?,
    val fullPrice: String,
    val atmAllowance: String?,
    val atmFixedAllowance: String?,
    val atmFeePercentage: String?,
    val atmFeeIsExact: Boolean?,
    val atmFixedFee: String?,
    val fxAtmWithdrawals: String?,
    val cashMinimumFee: String?,
    val cashFeePercentage: String?,
    val cashFeeIsExact: Boolean?,
    val atmCashAllowance: String?,
    val cashAllowance: String?,
    val atmCashFeePercentage: String?,
    val atmCashFeeIsExact: Boolean?,
    val foreignCardFees: ForeignCardFees?,
    val transferFeeIsExact: Boolean?,
    val transferFeePercentage: String?,
    val transferFeeWeekends: String?,
    val transferMinFee: String?,
    val transferFeeM2mIsExact: Boolean?,
    val transferFeeM2m: String?,
    val transferFeeM2mWeekends: String?,
    val transferMinFeeM2m: String?,
    val exclusiveCashbackRes: Int?,
    val atmRefundLimit: Int?,
    val supportFeeRes: Int?,
    val currency: String,
    val cardDeliveryFee: String?,
    val cardReplacementFee: String?,
    val additionalCardFee: String?,
    val cardTopUp: String?,
    val cashTopUpFees: CashTopUpFees?,
    val colorAttr: Int,
    val iconColorAttr: Int?,
    val showCardTopLine: Boolean,
    val lowestMonthlyFee: String?,
    val yearlyCostPerMonth: String?,
    val monthlyCostPerMonth: String?,
    val yearlyCostPerYear: String?,
    val monthlyCostPerYear: String?,
    val discountedMonthlyCostPerMonth: String?,
    val discountedMonthlyCostPerYear: String?,
    val discountedYearlyCostPerMonth: String?,
    val discountedYearlyCostPerYear: String?,
    val isBusinessDiscount: Boolean,
    val isMonthlyPromotionDiscount: Boolean,
    val isYearlyPromotionDiscount: Boolean,
    val isMonthlyBusinessDiscount: Boolean,
    val isYearlyBusinessDiscount: Boolean,
    val isAnyDiscountAvailable: Boolean,
    val isMonthlyBestValue: Boolean,
    val bestValueSavingsAmount: String?,
    val monthlyPercentageSaving: String?,
    val yearlyPercentageSaving: String?,
    val monthlyDiscountLength: String?,
    val yearlyDiscountLength: String?,
    val isAvailable: Boolean,
    val isOnlyPlanAvailable: Boolean,
    val priceGroup: PriceGroup?,
    val pricingPlan: PricingPlan?,
    val isResidencyUk: Boolean,
    val previousAvailablePlan: Int?,
    val incomingFx: IncomingFxModel?,
    val planFormat: PlanFormatModel?,
    val featureFormat: List<FeatureFormatModel?>?,
    val businessDiscountClassic: StringOrRes?,
    val businessDiscountPremium: StringOrRes?,
    val bankTransferAllowance: String?,
    val bankTransferFee: String?,
    val virtualCardFee: String?,
    val firstCardOrderFreePrice: String?,
    val enhancedCashbackFee: Double?
) : Parcelable {

    // True only when both strings are non-null and non-empty. An allowance of "£200" with an empty
    // percentage gives false.
    val hasCashFees: Boolean
        get() = !cashAllowance.isNullOrEmpty() && !cashFeePercentage.isNullOrEmpty()

    // Same rule as hasCashFees, applied to the ATM cash pair. Both atmCashAllowance and
    // atmCashFeePercentage must be non-empty.
    val hasAtmCashFees: Boolean
        get() = !atmCashAllowance.isNullOrEmpty() && !atmCashFeePercentage.isNullOrEmpty()

    // Checks only for null, unlike hasAtmCashFees. An empty atmCashAllowance makes this false, and
    // it also makes hasAtmCashFees false.
    val hasNoAtmCashAllowance
        get() = atmCashAllowance == null

    // True only when all four strings are null or empty. atmFixedAllowance and atmFeeIsExact are
    // not consulted.
    val hasNoAtmFees
        get() = atmFeePercentage.isNullOrEmpty()
                && fxAtmWithdrawals.isNullOrEmpty()
                && atmAllowance.isNullOrEmpty()
                && atmFixedFee.isNullOrEmpty()

    // Any field added, removed or reordered here must be changed at the same position in
    // createFromParcel. Otherwise every later read picks up the wrong value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
        dest.writeString(discountedPrice)
        dest.writeString(fullPrice)
        dest.writeString(atmAllowance)
        dest.writeString(atmFixedAllowance)
        dest.writeString(atmFeePercentage)
        // A Boolean? takes one int when null (0) and two ints otherwise. For example, false is
        // written as 1 then 0, and true as 1 then 1.
        if (atmFeeIsExact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (atmFeeIsExact) 1 else 0)
        }
        dest.writeString(atmFixedFee)
        dest.writeString(fxAtmWithdrawals)
        dest.writeString(cashMinimumFee)
        dest.writeString(cashFeePercentage)
        if (cashFeeIsExact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cashFeeIsExact) 1 else 0)
        }
        dest.writeString(atmCashAllowance)
        dest.writeString(cashAllowance)
        dest.writeString(atmCashFeePercentage)
        if (atmCashFeeIsExact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (atmCashFeeIsExact) 1 else 0)
        }
        // The nested object writes its own fields inline after the flag. ForeignCardFees.CREATOR
        // reads them back from the same position.
        if (foreignCardFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            foreignCardFees.writeToParcel(dest, flags)
        }
        if (transferFeeIsExact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (transferFeeIsExact) 1 else 0)
        }
        dest.writeString(transferFeePercentage)
        dest.writeString(transferFeeWeekends)
        dest.writeString(transferMinFee)
        if (transferFeeM2mIsExact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (transferFeeM2mIsExact) 1 else 0)
        }
        dest.writeString(transferFeeM2m)
        dest.writeString(transferFeeM2mWeekends)
        dest.writeString(transferMinFeeM2m)
        // Nullable resource ids follow the same pattern: a flag, then the int only when present.
        if (exclusiveCashbackRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(exclusiveCashbackRes)
        }
        if (atmRefundLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(atmRefundLimit)
        }
        if (supportFeeRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(supportFeeRes)
        }

        // currency has no presence flag because it is non-null. Its read uses a non-null
        // assertion.
        dest.writeString(currency)
        dest.writeString(cardDeliveryFee)
        dest.writeString(cardReplacementFee)
        dest.writeString(additionalCardFee)
        dest.writeString(cardTopUp)
        if (cashTopUpFees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cashTopUpFees.writeToParcel(dest, flags)
        }

        // colorAttr is a non-null Int, so it is written bare. iconColorAttr right after it carries
        // a flag.
        dest.writeInt(colorAttr)
        if (iconColorAttr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconColorAttr)
        }
        // Non-null Booleans are single ints, 1 or 0, with no presence flag.
        dest.writeInt(if (showCardTopLine) 1 else 0)

        dest.writeString(lowestMonthlyFee)
        dest.writeString(yearlyCostPerMonth)
        dest.writeString(monthlyCostPerMonth)
        dest.writeString(yearlyCostPerYear)
        dest.writeString(monthlyCostPerYear)
        dest.writeString(discountedMonthlyCostPerMonth)
        dest.writeString(discountedMonthlyCostPerYear)
        dest.writeString(discountedYearlyCostPerMonth)
        dest.writeString(discountedYearlyCostPerYear)
        // The seven discount flags are read back with named arguments in this same sequence.
        // Kotlin evaluates arguments in the order they are written, so that order must still
        // match.
        dest.writeInt(if (isBusinessDiscount) 1 else 0)
        dest.writeInt(if (isMonthlyPromotionDiscount) 1 else 0)
        dest.writeInt(if (isYearlyPromotionDiscount) 1 else 0)
        dest.writeInt(if (isMonthlyBusinessDiscount) 1 else 0)
        dest.writeInt(if (isYearlyBusinessDiscount) 1 else 0)
        dest.writeInt(if (isAnyDiscountAvailable) 1 else 0)
        dest.writeInt(if (isMonthlyBestValue) 1 else 0)
        dest.writeString(bestValueSavingsAmount)
        dest.writeString(monthlyPercentageSaving)
        dest.writeString(yearlyPercentageSaving)
        dest.writeString(monthlyDiscountLength)
        dest.writeString(yearlyDiscountLength)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(if (isOnlyPlanAvailable) 1 else 0)
        // No presence flag is written here. The value is read back with readSerializable and cast
        // to PriceGroup?.
        dest.writeSerializable(priceGroup)
        // The enum is stored by its constant name and rebuilt with valueOf. A name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        if (pricingPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(pricingPlan.name)
        }
        dest.writeInt(if (isResidencyUk) 1 else 0)
        if (previousAvailablePlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(previousAvailablePlan)
        }
        if (incomingFx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            incomingFx.writeToParcel(dest, flags)
        }
        if (planFormat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planFormat.writeToParcel(dest, flags)
        }
        // A null list writes a single 0. Otherwise it writes 1, the size, then a flag and a
        // payload per element. For example, [A, null] becomes 1, 2, 1, A's fields, 0.
        featureFormat?.let { fList ->
            dest.writeInt(1)
            dest.writeInt(fList.size)
            fList.forEach { model ->
                model?.let { f ->
                    dest.writeInt(1)
                    f.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
        // writeParcelable records the class name with the payload. The matching readParcelable
        // calls pass this class's class loader so StringOrRes can be resolved.
        dest.writeParcelable(businessDiscountClassic, flags)
        dest.writeParcelable(businessDiscountPremium, flags)
        dest.writeString(bankTransferAllowance)
        dest.writeString(bankTransferFee)
        dest.writeString(virtualCardFee)
        dest.writeString(firstCardOrderFreePrice)
        // The nullable Double gets the same int flag before the value. This is the last entry in
        // the layout.
        if (enhancedCashbackFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(enhancedCashbackFee)
        }
    }

    // Returns 0 because no special contents such as file descriptors are written.
    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Pt5TierModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Pt5TierModel> {

        /**
         * Each readInt or readString consumes the next value in the Parcel. The constructor
         * arguments are therefore evaluated left to right in exactly the write order. A flag check
         * like readInt() == 0 consumes the flag before the payload is read.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Pt5TierModel(
                readString(), readString()!!, readString(), readString(), readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(), readString(), readString(), readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(), readString(), readString(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else ForeignCardFees.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else readInt() != 0,
                readString(), readString(), readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(), readString(), readString(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                readString()!!, readString(), readString(), readString(),
                readString(),
                if (readInt() == 0) null else CashTopUpFees.CREATOR.createFromParcel(this),
                readInt(), if (readInt() == 0) null else readInt(),
                readInt() != 0, readString(), readString(), readString(), readString(), readString(),
                readString(), readString(), readString(), readString(), isBusinessDiscount = readInt() != 0,
                isMonthlyPromotionDiscount = readInt() != 0, isYearlyPromotionDiscount = readInt() != 0,
                isMonthlyBusinessDiscount = readInt() != 0, isYearlyBusinessDiscount = readInt() != 0,
                isAnyDiscountAvailable = readInt() != 0, isMonthlyBestValue = readInt() != 0,
                bestValueSavingsAmount = readString(), monthlyPercentageSaving = readString(),
                yearlyPercentageSaving = readString(), monthlyDiscountLength = readString(),
                yearlyDiscountLength = readString(), isAvailable = readInt() != 0,
                isOnlyPlanAvailable = readInt() != 0, readSerializable() as PriceGroup?,
                if (readInt() == 0) null else PricingPlan.valueOf(readString()!!),
                readInt() != 0, if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else IncomingFxModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else PlanFormatModel.CREATOR.createFromParcel(this),
                if (readInt() == 0) {
                    null
                } else {
                    // Reached only when the list flag was non-zero. The size written before the
                    // elements tells how many flag and payload pairs follow.
                    val size = readInt()
                    val list = ArrayList<FeatureFormatModel?>(size)
                    for (i in 0 until size) {
                        // A 0 flag leaves a null slot, so the list keeps its original length and
                        // element positions.
                        list.add(if (readInt() == 0) null else FeatureFormatModel.CREATOR.createFromParcel(this))
                    }
                    list
                },
                readParcelable(Pt5TierModel::class.java.classLoader),
                readParcelable(Pt5TierModel::class.java.classLoader), readString(), readString(),
                readString(), readString(), if (readInt() == 0) null else readDouble()
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<Pt5TierModel?>(size)

    }
}

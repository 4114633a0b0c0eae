package io.xyb.features.pricing.ptplaninfo

object PtPlanInfoTypes {
    /** Whether a plan info card shows an allowance, and with it a fee past the allowance. */
    enum class AllowanceType { NONE, WITHOUT_FEE, WITH_FEE }
}

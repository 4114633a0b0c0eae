package ca0

import referral.ReferralType

/** Reads a referral scheme name from the backend. */
object ReferralTypeMapper {
    /** The scheme a name stands for, ignoring case; UNKNOWN for null or any other name. */
    fun parse(value: String?): ReferralType =
        ReferralType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ReferralType.UNKNOWN
}

/*
 * Carries the account UUID, top-up amount and currency of a Paysafe deposit as a Parcelable so it
 * can be passed through a Bundle or Intent; writeToParcel and CREATOR must stay in step field by
 * field.
 */
package io.xyb.features.deposits.topup.paysafe.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PaysafeDepositRequest(
    val accountUuid: String,
    val topUpAmount: BigDecimal,
    val currency: String,
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PaysafeDepositRequest> {
                // Reads the fields in exactly the order writeToParcel wrote them; a null string
                // makes the !! throw instead of building a request with missing data.
                override fun createFromParcel(parcel: Parcel) =
                    PaysafeDepositRequest(
                        parcel.readString()!!,
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString()!!,
                    )

                override fun newArray(size: Int) = arrayOfNulls<PaysafeDepositRequest>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountUuid)
        dest.writeSerializable(topUpAmount)
        dest.writeString(currency)
    }
}

/*
 * Holds a postal address as it is entered, with mutable fields that default to empty strings, and
 * can be passed between Android components as a Parcelable. formatPostCode tidies the post code in
 * place, and isEmpty checks whether anything was entered. CREATOR rebuilds an instance by reading
 * the eight strings in the order writeToParcel writes them.
 */
package io.xyb.libraries.addressentryview.model

import android.os.Parcel
import android.os.Parcelable
import io.xyb.libraries.core.model.Country

data class AddressDetails(
    var houseNr: String = "",
    var apartmentNr: String = "",
    var streetName: String = "",
    var city: String = "",
    var postCode: String = "",
    var state: String = "",
    var countryName: String = "",
    var countryIso3: String = ""
    ) : Parcelable {

    // Inserts a space before the last three characters of a UK post code when it is missing.
    fun formatPostCode() {
        if (countryIso3 == Country.UNITED_KINGDOM.iso3) {
            // Example: "SW1A1AA" has length 7, so the space goes at index 4, giving "SW1A 1AA".
            // For "SW1A 1AA", index 5 is already preceded by a space, so nothing changes. Codes
            // shorter than 4 characters are left alone.
            val openingSpacePosition = postCode.length - 3
            if (openingSpacePosition >= 1 && postCode[openingSpacePosition - 1] != ' ') {
                postCode = StringBuilder(postCode).insert(openingSpacePosition, ' ').toString()
            }
        }
    }

    fun isEmpty(): Boolean {
        // countryIso3 is not included, so an address that has only an ISO3 code still counts as
        // empty. Fields holding only whitespace also count as empty.
        return (houseNr + apartmentNr + streetName + city + postCode + state + countryName).trim().isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(houseNr)
        dest.writeString(apartmentNr)
        dest.writeString(streetName)
        dest.writeString(city)
        dest.writeString(postCode)
        dest.writeString(state)
        dest.writeString(countryName)
        dest.writeString(countryIso3)
    }

    companion object {
        /**
         * [Parcelable] requirements
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddressDetails> = object : Parcelable.Creator<AddressDetails> {
            override fun newArray(size: Int): Array<AddressDetails?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): AddressDetails {
                // The constructor arguments are positional, so they must follow the write order
                // from houseNr to countryIso3. The !! relies on every field having been written as
                // a non-null string.
                return AddressDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }
        }
    }
}

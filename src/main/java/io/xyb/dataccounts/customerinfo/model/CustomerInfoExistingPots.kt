/*
 * Holds the three pot-name lists read from the BUSINESS, PERSONAL and JOINT_PERSONAL keys, and
 * turns them into an ExistingPots entity.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import tx.ExistingPots

@JsonClass(generateAdapter = true)
data class CustomerInfoExistingPots(
    @Json(name = "BUSINESS")
    val business: List<String>?,

    @Json(name = "PERSONAL")
    val personal: List<String>?,

    @Json(name = "JOINT_PERSONAL")
    val jointPersonal: List<String>?
) : EntityConvertible<ExistingPots> {

    /**
     * Passes each list to the constructor unchanged, null included.
     */
    override fun toEntity(): ExistingPots =
        ExistingPots(business, personal, jointPersonal)
}

/*
 * Pairs two required strings, read from "own" and "counterpart", and copies them unchanged into a
 * JointUsersEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.JointUsersEntity

@JsonClass(generateAdapter = true)
data class JointUsers(

    @Json(name = "own")
    val own: String,

    @Json(name = "counterpart")
    val counterpart: String

) : EntityConvertible<JointUsersEntity> {
    /**
     * Both values are non-null strings, so no null handling is needed.
     */
    override fun toEntity(): JointUsersEntity {
        return JointUsersEntity(
            own = own,
            counterpart = counterpart
        )
    }
}

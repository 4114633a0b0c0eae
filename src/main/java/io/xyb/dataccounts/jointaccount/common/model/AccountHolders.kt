/*
 * Holds one account holder's first name, last name and reference, all required non-null strings,
 * and toEntity copies those three values into an AccountHoldersEntity.
 */
package io.xyb.dataccounts.jointaccount.common.model

import entity.AccountHoldersEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class AccountHolders(
	@Json(name = "first_name") val firstName: String,
	@Json(name = "last_name") val lastName: String,
	@Json(name = "quaritec_reference") val quaritecReference: String
): EntityConvertible<AccountHoldersEntity> {
	override fun toEntity(): AccountHoldersEntity {
		// Arguments are passed by position: first name, then last name, then reference.
		return AccountHoldersEntity(firstName, lastName, quaritecReference)
	}
}

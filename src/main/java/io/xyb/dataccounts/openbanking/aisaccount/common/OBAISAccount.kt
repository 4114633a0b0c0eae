/*
 * Models one account as received in JSON and converts it into the domain AisAccountEntity. The
 * free-text account type and permission names are matched case-insensitively against the domain
 * enums. The nested reference and owner objects convert themselves through their own toEntity.
 */
package io.xyb.dataccounts.openbanking.aisaccount.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.dataccounts.openbanking.common.model.AccountReference
import io.xyb.dataccounts.openbanking.common.model.JointAccountOwners
import domain.AccountPermission
import domain.AisAccountEntity
import domain.AisAccountEntity.AccountType

@JsonClass(generateAdapter = true)
public data class OBAISAccount(
  @Json(name = "account_uuid") public val accountUuid: String,

  @Json(name = "account_type") public val accountType: String?,

  @Json(name = "account_name") public val accountName: String?,

  @Json(name = "account_reference") public val accountReference: AccountReference?,

  @Json(name = "currency") public val currency: String,

  @Json(name = "joint_account_owners") public val jointAccountOwners: JointAccountOwners?,

  @Json(name = "business_name") public val businessName: String?,

  @Json(name = "permissions") public val permissions: List<String>?
) : EntityConvertible<AisAccountEntity> {
  override fun toEntity(): AisAccountEntity {
    // A null type becomes empty text, which matches no enum name, so the entity's type is null; an
    // unrecognised name also yields null.
    val accountType = accountType ?: ""
    val type = AccountType.values().firstOrNull {
      it.name.equals(accountType, ignoreCase = true)
    }
    val accountReference = accountReference?.toEntity()
    val jointAccountOwners = jointAccountOwners?.toEntity()
    // A null list stays null. Each unrecognised entry becomes UNKNOWN rather than being dropped,
    // so the list keeps its size.
    val permissions = permissions?.map { resolveAccountPermissions(it) }
    return AisAccountEntity(accountUuid, type, accountName, accountReference,
        currency, jointAccountOwners, businessName, permissions)
  }

  // Falls back to UNKNOWN when no permission matches the given name.
  private fun resolveAccountPermissions(permission: String): AccountPermission {
    // The first permission whose apiName matches, ignoring letter case, wins.
    return AccountPermission.all().firstOrNull {
      it.apiName().equals(permission, ignoreCase = true)
    } ?: AccountPermission.UNKNOWN
  }
}

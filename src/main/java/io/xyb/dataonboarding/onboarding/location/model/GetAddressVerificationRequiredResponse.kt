/*
 * Wraps the address-verification payload in a BaseResponse and turns it into an AddressEntity,
 * where a true result means verification is still required.
 */
package io.xyb.dataonboarding.onboarding.location.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.domainonboarding.onboarding.location.usecase.AddressVerificationException
import address.AddressEntity
import address.VerificationStatus

@JsonClass(generateAdapter = true)
data class GetAddressVerificationRequiredResponse internal constructor(
  @Json(name = "data")
  val data: AddressVerificationRequired?
) : BaseResponse<AddressEntity>() {

  override fun toEntity(): AddressEntity {
    // "verification required" maps to NOT_VERIFIED, otherwise VERIFIED
    val status = data
        ?.result
        ?.let { boolean ->
          if (boolean) {
            VerificationStatus.NOT_VERIFIED
          } else {
            VerificationStatus.VERIFIED
          }
        }
    // A null data object or null result gives a null status, which is thrown as
    // AddressVerificationException rather than defaulted; for example {"data":{"result":false}}
    // yields VERIFIED.
    return if (status == null) {
        throw AddressVerificationException("AddressEntity verification state is null")
    } else {
        AddressEntity(status)
    }
  }
}

/*
 * Maps a JSON option key and display name into an OptionDecorationEntity.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.OptionDecorationEntity

@JsonClass(generateAdapter = true)
data class OptionDecoration(
  @Json(name = "key") val key: String,
  @Json(name = "localized_name") val localizedName: String
) : EntityConvertible<OptionDecorationEntity> {

  override fun toEntity(): OptionDecorationEntity {
    // Only the key is lowercased, e.g. "IBAN" becomes dpInputKey "iban"; localizedName is kept as
    // sent.
    return OptionDecorationEntity(
      dpInputKey = key.lowercase(),
      localizedName = localizedName
    )
  }

}

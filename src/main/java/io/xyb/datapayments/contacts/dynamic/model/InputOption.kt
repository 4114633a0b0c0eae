/*
 * Reads one option key from JSON and converts it to an InputOptionEntity.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.InputOptionEntity

@JsonClass(generateAdapter = true)
data class InputOption(
  @Json(name = "key") val key: String
) : EntityConvertible<InputOptionEntity> {

  override fun toEntity(): InputOptionEntity {
    // Lowercased, so "IBAN" and "iban" yield equal entities.
    return InputOptionEntity(key.lowercase())
  }

}

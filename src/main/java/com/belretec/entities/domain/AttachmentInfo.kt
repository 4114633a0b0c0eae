/*
 * Describes an attachment's file name, URL, SHA-256 checksum and size, with the JSON key names
 * Moshi's generated adapter uses.
 */
package com.belretec.entities.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentInfo(
  @Json(name = "name") val fileName: String,
  @Json(name = "url") val url: String,
  @Json(name = "sha256Checksum") val checksum: String,
  @Json(name = "size") val size: Long
)

/*
 * Holds the fields of an account statement request, each mapped to a snake_case JSON key. Every
 * constructor field is non-null, so its adapter rejects any of them that is missing or null.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetStatementRequest(
  @Json(name = "timezone")
  val timezone: Long,
  @Json(name = "file_type")
  val fileType: String,
  @Json(name = "date_to")
  val dateTo: String,
  @Json(name = "date_from")
  val dateFrom: String,
  @Json(name = "account_number")
  val accountNumber: String,
  @Json(name = "account_uuid")
  val accountUuid: String,
  @Json(name = "statement_type")
  val statementType: String
) : Request()

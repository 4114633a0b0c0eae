/*
 * Request body that sets a notification's read flag and the user action behind it, sent as is_read
 * and user_action.
 */
package io.xyb.datauser.notification.operation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ReadStatus(
  @Json(name = "is_read")
  val isRead: Boolean,
  @Json(name = "user_action")
  val userAction: String
) : Request()

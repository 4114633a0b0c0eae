/*
 * Carries the required pending_task flag as a Request body, and its adapter also writes
 * quaritec_reference.
 */
package io.xyb.datauser.support.customersupport.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CloseAccountRequest(@Json(name = "pending_task") val hasPendingTasks: Boolean) :
    Request() {
}

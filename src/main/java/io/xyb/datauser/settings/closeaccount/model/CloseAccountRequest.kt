/*
 * Request body for account closure, holding the closing reasons, whose entries may be null, and
 * the accounts concerned; a generated Moshi adapter serialises it.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(
    generateAdapter = true
)
data class CloseAccountRequest(
    @Json(name = "reasons")
    val reasons: List<CloseAccountReason?>,

    @Json(name = "accounts")
    val accounts: List<CloseAccountAccount>
) : Request() {

}

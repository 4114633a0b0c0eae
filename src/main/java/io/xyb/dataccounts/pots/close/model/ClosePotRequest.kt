/*
 * Request payload carrying one required account number under the account_number JSON key.
 */
package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ClosePotRequest (@Json(name = "account_number")
                            val accountNumber: String) : Request()

/*
 * Empty request body; only fields inherited from Request are sent.
 */
package io.xyb.databanking.deposits.googlepay.model

import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class GooglePayAvailabilityRequest : Request()

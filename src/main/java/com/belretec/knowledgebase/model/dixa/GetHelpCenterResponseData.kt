/*
 * Help center body in which helpCenter may be null or absent, and it defaults to null when absent.
 */
package com.belretec.knowledgebase.model.dixa

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetHelpCenterResponseData(@Json(name = "helpCenter") val helpCenter: HelpCenter? = null)

/*
 * Holds the attempt and blocking fields read from JSON, each nullable, so a missing or null key
 * leaves it null.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
class AttemptsEmbedded(
    @Json(name = "attempts_left")
    val attemptsLeft: Int?,
    @Json(name = "blocked")
    val blocked: Boolean?,
    @Json(name = "blocked_until")
    val blockedUntil: Date?
)

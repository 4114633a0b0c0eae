package k60

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The phone book entry a contact was matched with, through the hashes of its numbers. */
@JsonClass(generateAdapter = true)
data class PhoneContact(
    @Json(name = "name") val name: String?,
    @Json(name = "hashes") val hashes: List<String>
)

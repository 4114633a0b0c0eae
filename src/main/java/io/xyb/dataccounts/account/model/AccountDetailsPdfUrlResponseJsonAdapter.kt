/*
 * Reads and writes AccountDetailsPdfUrlResponse as JSON with Moshi, delegating each value to a
 * nullable String or Int adapter taken from the Moshi instance at construction. fromJson collects
 * file_url, message and status in one pass, builds the response from file_url alone, and then
 * assigns message and status on the new object. toJson always writes the same three keys in a
 * fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class AccountDetailsPdfUrlResponseJsonAdapter
@Suppress("unused")
@JvmOverloads
constructor(
    moshi: Moshi
) : JsonAdapter<AccountDetailsPdfUrlResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(AccountDetailsPdfUrlResponse)"

    // selectName returns positions in this list, so the when branches in fromJson must keep this
    // order.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "file_url" /*index==0*/ ,

        "message" /*index==1*/ ,
        "status" /*index==2*/
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fileUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccountDetailsPdfUrlResponse {
        reader.beginObject()

        var fileUrl: String? = null

        var message: Int? = null
        // The set flags let an absent key leave the response's own default in place, while an
        // explicit JSON null still overwrites it.
        var isMessageSet = false

        var status: String? = null
        var isStatusSet = false


        // If a key is repeated in the object it is read again, and the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fileUrl = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    isMessageSet = true
                }

                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    isStatusSet = true
                }
            }
        }

        reader.endObject()

        // message and status are not constructor parameters, so they are assigned after
        // construction; for {"file_url":"a"} neither is touched.
        return AccountDetailsPdfUrlResponse(fileUrl = fileUrl).apply {
            if (isMessageSet) this.message = message
            if (isStatusSet) this.status = status
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountDetailsPdfUrlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("file_url")
        nullableStringAdapter.toJson(writer, value_.fileUrl)

        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)

        writer.endObject()
    }
}

/*
 * Converts RequestDetail values to and from JSON objects keyed contact_id, amount and email,
 * handing each value to an adapter taken from the given Moshi instance. fromJson walks the object
 * once and collects fields into nullable locals. Only after the closing brace does it build the
 * object, failing if contact_id or amount was absent or null, while email may be absent or null.
 * toJson writes all three keys in that fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RequestDetailJsonAdapter(moshi: Moshi) : JsonAdapter<RequestDetail>() {
    /**
     * Each name's position here is the number selectName returns in fromJson, so reordering this
     * list means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_id", "amount", "email")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "contactId")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
        emptySet(), "amount")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "email")
    override fun fromJson(reader: JsonReader): RequestDetail {
        var contactId: Long? = null
        var amount: BigDecimal? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull. If a key repeats, the
                // later value overwrites the earlier one.
                0 -> contactId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contactId", "contact_id", reader)
                1 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                2 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null at this point means its key never appeared, which is reported as
        // missingProperty rather than unexpectedNull.
        return RequestDetail(
                contactId = contactId ?: throw Util.missingProperty("contactId", "contact_id", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                email = email)
    }

    override fun toJson(writer: JsonWriter, value_: RequestDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_id")
        longAdapter.toJson(writer, value_.contactId)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RequestDetail").append(')')
    }
}

/*
 * Converts the transaction object of the instalment plans response, with keys id, title, total and
 * created_at, to and from TransactionInstalmentPlansResponse.Transaction. Four adapters from the
 * Moshi instance read the values by type: Long, String, MonetaryAmount and Date. All four keys are
 * required, so fromJson fails on a JSON null as soon as it is read and on a missing key after
 * endObject, while unknown keys are skipped. toJson writes the keys back in options order, with
 * createdAt spelled created_at.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

/**
 * A [com.squareup.moshi.JsonAdapter] for [TransactionInstalmentPlansResponse.Transaction].
 */
class TransactionInstalmentPlansResponse_TransactionJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionInstalmentPlansResponse.Transaction>() {
    /**
     * Only created_at differs from its Kotlin name; positions 0 to 3 must stay in step with the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "total",
    "created_at")

    /**
     * The id is read as a Long, so a JSON number that does not fit in 64 bits fails rather than
     * being truncated.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "title")

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
        moshi.adapter(MonetaryAmount::class.java, emptySet(), "total")

    /**
     * Like the Instalment date, this needs a java.util.Date adapter registered with the Moshi
     * instance.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
    "createdAt")

    override fun toString(): String {
        return buildString(68) { append("GeneratedJsonAdapter(").append("TransactionInstalmentPlansResponse.Transaction").append(')') }
    }

    override fun fromJson(reader: JsonReader): TransactionInstalmentPlansResponse.Transaction {
        var id: Long? = null
        var title: String? = null
        var total: MonetaryAmount? = null
        var createdAt: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                "title", reader)
                2 -> total = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                3 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order id, title, total, createdAt, so a body lacking
        // both title and total fails naming title.
        return TransactionInstalmentPlansResponse.Transaction(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            total = total ?: throw Util.missingProperty("total", "total", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionInstalmentPlansResponse.Transaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total")
        monetaryAmountAdapter.toJson(writer, value_.total)
        writer.name("created_at")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}

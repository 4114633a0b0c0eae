/*
 * Converts a CategoryPerTransaction to and from a JSON object through Moshi's streaming reader and
 * writer. The constructor fetches adapters once, and the String adapter is shared by both name and
 * uuid. fromJson collects the five keys in any order and skips unknown ones. It then requires
 * every value before building the object. toJson writes the same five keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryPerTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryPerTransaction>() {
    /**
     * selectName returns each key's index in this list, from 0 for is_selectable to 4 for uuid,
     * and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_selectable", "format", "transaction_id", "name", "uuid" )
    /**
     * javaPrimitiveType asks Moshi for the primitive boolean adapter; the Long adapter below is
     * obtained the same way.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelectable")
    private val spendingCategoryFormatAdapter: JsonAdapter<SpendingCategoryFormat> = moshi.adapter(SpendingCategoryFormat::class.java, emptySet(), "format")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "transactionId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")


    /**
     * All five fields are required, so there are no set flags; a null value fails with
     * unexpectedNull at its key, and an absent key fails with missingProperty once the object
     * ends.
     */
    override fun fromJson(reader: JsonReader): CategoryPerTransaction {
        reader.beginObject()
        var indexIsSelectable: Boolean? = null
        var indexFormat: SpendingCategoryFormat? = null
        var indexTransactionId: Long? = null
        var indexName: String? = null
        var indexUUID : String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    indexIsSelectable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSelectable",
                        "is_selectable",
                        reader
                    )
                }
                1 -> {
                    indexFormat = spendingCategoryFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "format",
                        "format",
                        reader
                    )
                }
                2 -> {
                    indexTransactionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "transactionId",
                        "transaction_id",
                        reader
                    )
                }
                3 -> {
                    indexName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                4 -> {
                    indexUUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                }
            }
        }
        // Closes the object before validation, so a missing-field error is raised only after the
        // whole object has been consumed.
        reader.endObject()
        // For example, {"is_selectable":true,"format":{...},"transaction_id":7,"name":"Food"}
        // reaches here with indexUUID still null and throws missingProperty for uuid.
        return CategoryPerTransaction(
            isSelectable = indexIsSelectable ?: throw Util.missingProperty("isSelectable", "is_selectable", reader),
            format = indexFormat ?: throw Util.missingProperty("format", "format", reader),
            transactionId = indexTransactionId ?: throw Util.missingProperty("transactionId", "transaction_id", reader) ,
            name = indexName ?: throw Util.missingProperty("name", "name", reader),
            uuid = indexUUID ?: throw Util.missingProperty("uuid","uuid",reader)
        )
    }

    /**
     * A null value throws because this adapter does not handle null itself; callers that may pass
     * null wrap it with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CategoryPerTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_selectable")
        booleanAdapter.toJson(writer, value_.isSelectable)
        writer.name("format")
        spendingCategoryFormatAdapter.toJson(writer, value_.format)
        writer.name("transaction_id")
        longAdapter.toJson(writer, value_.transactionId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CategoryPerTransaction)"
}

/*
 * Turns a JSON object with categories, message and status into
 * TransactionSpendingCategoriesResponse, and back. The constructor takes only the categories list,
 * so message and status are assigned afterwards as properties, each only when its key was present
 * in the input. Unknown keys are skipped, and a null or missing categories value throws. toJson
 * writes all three keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TransactionSpendingCategoriesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionSpendingCategoriesResponse>() {
    /**
     * The branch numbers 0, 1 and 2 in fromJson follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "message", "status")

    private val listOfCategoryPerTransactionAdapter: JsonAdapter<List<CategoryPerTransaction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryPerTransaction::class.java),
            emptySet(), "categories")

    /**
     * message is read as a nullable boxed Int, so either a JSON number or null is accepted;
     * javaObjectType asks Moshi for the boxed type rather than the primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): TransactionSpendingCategoriesResponse {
        var categories: List<CategoryPerTransaction>? = null
        var message: Int? = null
        // Each flag records that its key was seen, even with a null value, so absent keys leave
        // the object's own values untouched.
        var messageSet = 0
        var status: String? = null
        var statusSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> categories =
                    this.listOfCategoryPerTransactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories",
                        "categories",
                        reader)
                1 -> {
                    message = this.nullableIntAdapter.fromJson(reader)
                    messageSet = 1
                }
                2 -> {
                    status = this.nullableStringAdapter.fromJson(reader)
                    statusSet = 1
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Validation happens only after the whole object is read; for {"status":"ok"} the next
        // line throws missingProperty for categories.
        reader.endObject()

        //Validation
        if (categories == null) throw Util.missingProperty("categories", "categories", reader)

        var tmpObject = TransactionSpendingCategoriesResponse(categories)
        if (messageSet == 1)
            tmpObject.message = message
        if (statusSet == 1)
            tmpObject.status = status

        return tmpObject
    }

    override fun toJson(writer: JsonWriter, value: TransactionSpendingCategoriesResponse?) {
        // Null values are rejected; callers needing null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("categories")
        this.listOfCategoryPerTransactionAdapter.toJson(writer, value.categories)

        writer.name("message")
        this.nullableIntAdapter.toJson(writer, value.message)

        writer.name("status")
        this.nullableStringAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TransactionSpendingCategoriesResponse)"
}

/*
 * Parses and writes ChangeSpendingCategoryRequest as a JSON object. fromJson collects up to five
 * keyed values into nullable locals, skips unknown keys, and builds the request only after the
 * object closes. It then assigns quaritecReference, which is not a constructor parameter,
 * separately. toJson emits the same five keys in declaration order, so a written request reads
 * back through this adapter with the same values.
 */
package io.xyb.databanking.moneymanagement.spending.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeSpendingCategoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangeSpendingCategoryRequest>() {
    /**
     * The when branches in fromJson use these indices (category_uuid 0 through quaritec_reference
     * 4), so any reordering here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_uuid",
            "account_number", "payment_id", "category_change_type", "quaritec_reference")

    /**
     * This one String adapter serves spendingCategory, accountNumber and changePeriod; the name
     * passed in is just the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "spendingCategory")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "paymentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): ChangeSpendingCategoryRequest {
        var spendingCategory: String? = null
        var accountNumber: String? = null
        var paymentId: Long? = null
        var changePeriod: String? = null
        var quaritecReferenceSet = false
        var quaritecReference: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            // For example, an input of {"payment_id":7,"extra":true} matches index 2 for
            // payment_id. The extra member returns -1 and is skipped. The three required keys left
            // unset then fail after endObject.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    spendingCategory = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("spendingCategory", "category_uuid",
                                    reader)

                }

                1 -> {
                    accountNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                }

                2 -> {
                    paymentId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentId", "payment_id", reader)
                }

                3 -> {
                    // The JSON key category_change_type fills the property changePeriod, so error
                    // messages give both names.
                    changePeriod = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("changePeriod", "category_change_type",
                                    reader)
                }

                4 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    // Set even when the value is null, so an explicit null clears quaritecReference,
                    // while an absent key keeps whatever value the new object starts with.
                    quaritecReferenceSet = true
                }
            }
        }
        reader.endObject()
        // Each required local that is still null here means its key never appeared, and
        // missingProperty reports the property and JSON names with the reader's path.
        return ChangeSpendingCategoryRequest(
                spendingCategory = spendingCategory ?: throw Util.missingProperty(
                        "spendingCategory", "category_uuid", reader),
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
                        "account_number", reader),
                paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id",
                        reader),
                changePeriod = changePeriod ?: throw Util.missingProperty("changePeriod",
                        "category_change_type", reader)
        ).also {
            if (quaritecReferenceSet) {
                it.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChangeSpendingCategoryRequest?) {
        // A null request is rejected here rather than written as JSON null; nullSafe() is needed
        // for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_uuid")
        stringAdapter.toJson(writer, value_.spendingCategory)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("payment_id")
        longAdapter.toJson(writer, value_.paymentId)
        writer.name("category_change_type")
        stringAdapter.toJson(writer, value_.changePeriod)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    /**
     * The 51 comes from 21 for the prefix, 29 for ChangeSpendingCategoryRequest and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ChangeSpendingCategoryRequest").append(')')
    }
}

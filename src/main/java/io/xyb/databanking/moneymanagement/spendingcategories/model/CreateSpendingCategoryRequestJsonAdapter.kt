/*
 * Converts a CreateSpendingCategoryRequest to and from a JSON object. Three keys map to
 * constructor parameters, and the fourth maps to a mutable property assigned after construction.
 * fromJson reads the keys in any order and requires the first three. It copies the fourth onto the
 * object only when its key was present. toJson always writes all four keys in one fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSpendingCategoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSpendingCategoryRequest>() {
    /**
     * The fourth key is not a constructor parameter; it is read through the nullable String
     * adapter and assigned afterwards.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_number", "format_id", "category_name", "quaritec_reference")
    /**
     * This one String adapter serves both account_number and category_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountNumber")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "formatId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    /**
     * Missing or null account_number, format_id or category_name fails; the fourth key may be
     * absent or null.
     */
    override fun fromJson(reader: JsonReader): CreateSpendingCategoryRequest {
        reader.beginObject()
        var indexAccountNumber: String? = null
        var indexFormatId: Int? = null
        var indexCategoryName: String? = null
        var indexQuaritecReference: String? = null
        // Tells an absent fourth key apart from one sent as null, since both leave
        // indexQuaritecReference null.
        var quaritecReferenceSet:Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    indexAccountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountNumber",
                        "account_number",
                        reader
                    )
                }
                1 -> {
                    indexFormatId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formatId",
                        "format_id",
                        reader
                    )
                }
                2 -> {
                    indexCategoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryName",
                        "category_name",
                        reader
                    )
                }
                3 -> {
                    indexQuaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet =true
                }
            }
        }
        reader.endObject()
        // Only the three required values go through the constructor; all three must be non-null
        // here or missingProperty names the absent key.
        return CreateSpendingCategoryRequest(
            accountNumber= indexAccountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            formatId= indexFormatId ?: throw Util.missingProperty("formatId", "format_id", reader),
            categoryName= indexCategoryName ?: throw Util.missingProperty("categoryName", "category_name", reader)
        ).also {
            // When the key was absent, the property keeps the value it had after construction;
            // when it was sent as null, null is assigned.
            if (quaritecReferenceSet) {
                it.quaritecReference = indexQuaritecReference
            }
        }
    }

    /**
     * A null value throws; callers that may pass null wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CreateSpendingCategoryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("format_id")
        intAdapter.toJson(writer, value_.formatId)
        writer.name("category_name")
        stringAdapter.toJson(writer, value_.categoryName)
        // This key is written even when the property is null, going through the nullable adapter,
        // so serialization works regardless of how fromJson set the field.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CreateSpendingCategoryRequest)"
}

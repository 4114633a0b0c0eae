/*
 * Converts a CreateInvoiceRequest to and from a JSON object, mapping contact_id, currency and
 * items to constructor arguments and quaritec_reference to the reference property inherited from
 * Request. The field adapters are fetched once from the Moshi instance when the adapter is built
 * and reused on every call. fromJson gathers values in locals while keys arrive in any order,
 * builds the object, then applies the reference only if its key appeared; toJson writes all four
 * keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateInvoiceRequestJsonAdapter(

    moshi: Moshi
) : JsonAdapter<CreateInvoiceRequest>() {
    /**
     * The positions in this list are the indexes selectName returns below: 0 contact_id, 1
     * currency, 2 items, 3 quaritec_reference, so reordering it means changing the when branches to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact_id",
                                                                    "currency",
                                                                    "items",
                                                                    "quaritec_reference")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
                                                               emptySet(), "contactId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                   "currency")
    private val listOfInvoiceCreationItemAdapter: JsonAdapter<List<InvoiceCreationItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InvoiceCreationItem::class.java),
                      emptySet(), "items")
    /**
     * Typed nullable because the reference key may carry null, unlike currency, which is read
     * through the non-null adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                            emptySet(),
                                                                            "quaritecReference")

    override fun fromJson(reader: JsonReader): CreateInvoiceRequest {
        var contactId: Long? = null
        var currency: String? = null
        var items: List<InvoiceCreationItem>? = null
        var quaritecReference: String? = null
        // Separates an absent key from a key present with null: both leave quaritecReference null,
        // but only the second sets this flag, so an explicit null still replaces the inherited
        // value.
        var quaritecReferenceIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // contact_id is required: a present key holding null fails at once, naming
                    // both the Kotlin and JSON names; a repeated key simply overwrites the earlier
                    // value.
                    contactId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
                                                                                               "contact_id",
                                                                                               reader)
                }
                1 -> {
                    currency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                                                                                                "currency",
                                                                                                reader)
                }
                2 -> {
                    items = this.listOfInvoiceCreationItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                                                                                                                "items",
                                                                                                                reader)
                }
                3 -> {
                    quaritecReference = this.nullableStringAdapter.fromJson(reader)
                    quaritecReferenceIsSet = true
                }

                -1 -> {
                    // selectName gave -1 because the name matched no option; skipping the name and
                    // its whole value lets unknown keys pass.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // Required fields missing from the object are reported after endObject, checked in
        // constructor order, so a body lacking both contact_id and items reports contactId.
        return CreateInvoiceRequest(contactId ?: throw Util.missingProperty("contactId",
                                                                            "contact_id",
                                                                            reader),
                                    currency ?: throw Util.missingProperty("currency", "currency",
                                                                           reader),
                                    items ?: throw Util.missingProperty("items", "items",
                                                                        reader)).apply {
            // The inherited reference is only overwritten when the JSON contained it
            if (quaritecReferenceIsSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: CreateInvoiceRequest?) {
        // Null is refused here rather than written; nullable requests must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact_id")
        this.longAdapter.toJson(writer, value_.contactId)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value_.currency)
        writer.name("items")
        this.listOfInvoiceCreationItemAdapter.toJson(writer, value_.items)
        // The reference key is always named; whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("quaritec_reference")
        this.nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the built string's length: 21 + 20 + 1 = 42 characters.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("CreateInvoiceRequest").append(')')
        }
    }
}

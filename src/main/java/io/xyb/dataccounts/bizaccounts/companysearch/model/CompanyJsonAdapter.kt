/*
 * Converts between JSON objects and Company values with Moshi. It reads six known keys into local
 * variables and builds a Company only after the object closes. The nested address and
 * company_reference objects go to adapters taken from the Moshi instance at construction. One
 * shared nullable String adapter handles the four text keys. Every field is nullable, so an absent
 * or null key leaves null, and unknown keys are skipped. Writing emits all six keys in a fixed
 * order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Company>() {
    /**
     * A name's position in this list is the number selectName returns, so the order must match the
     * when branches in fromJson; for example "status" is 3 and "title" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address",
        "address_snippet", "company_reference", "status", "type", "title")

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    /**
     * This one String? adapter is reused for address_snippet, status, type and title, so a change
     * to it affects all four keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "addressSnippet")

    private val nullableCompanyReferenceAdapter: JsonAdapter<CompanyReference?> =
        moshi.adapter(CompanyReference::class.java, emptySet(), "companyReference")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Company").append(')') }

    override fun fromJson(reader: JsonReader): Company {
        var address: Address? = null
        var addressSnippet: String? = null
        var companyReference: CompanyReference? = null
        var status: String? = null
        var type: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names outside options give -1 and fall to the skip branch; a key that appears twice
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> address = nullableAddressAdapter.fromJson(reader)
                1 -> addressSnippet = nullableStringAdapter.fromJson(reader)
                2 -> companyReference = nullableCompanyReferenceAdapter.fromJson(reader)
                3 -> status = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow Company's constructor; any key
        // never seen passes null in its slot.
        return Company(
            address,
            addressSnippet,
            companyReference,
            status,
            type,
            title
        )
    }

    override fun toJson(writer: JsonWriter, value: Company?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        // Null properties go to the writer as JSON nulls; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        nullableAddressAdapter.toJson(writer, value.address)
        writer.name("address_snippet")
        nullableStringAdapter.toJson(writer, value.addressSnippet)
        writer.name("company_reference")
        nullableCompanyReferenceAdapter.toJson(writer, value.companyReference)
        writer.name("status")
        // The "status" and "type" keys are written from companyStatus and companyType, while
        // fromJson passes the same keys as the fourth and fifth constructor arguments.
        nullableStringAdapter.toJson(writer, value.companyStatus)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.companyType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}

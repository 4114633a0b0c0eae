/*
 * Converts UpdateAddressRequest to and from a JSON object whose keys are change_token,
 * address_type, data and an optional reference key. FIELDS fixes how the keys are spelled and
 * their order. options turns that order into indices for fromJson, and three delegate adapters
 * read and write the values. fromJson collects the three required values into untyped locals and
 * builds the object. Only after that does it assign the optional reference, and only if its key
 * was present. toJson writes all four keys in a fixed order, and both directions reject a null
 * value.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for [UpdateAddressRequest] generated with Moshi Code-Gen.
 *
 * @see UpdateAddressRequest
 *
 * @constructor Provide an instance of [Moshi] to create this adapter.
 */
@Suppress("Unused", "TooManyFunctions", "TooGenericExceptionCaught", "UNCHECKED_CAST")
class UpdateAddressRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAddressRequest>() {

    object FIELDS {
        const val CHANGE_TOKEN: String = "change_token"
        const val ADDRESS_TYPE: String = "address_type"
        const val DATA: String = "data"
        const val QUARITEC_REFERENCE: String = "quaritec_reference"

        /**
         * The order of this array is an invariant. fromJson's when branches use these positions,
         * so "address_type" at index 1 lands in addressType. Reordering or inserting a name
         * without renumbering the branches would put values into the wrong properties.
         */
        val NAMES: Array<out String> = arrayOf(CHANGE_TOKEN, ADDRESS_TYPE, DATA, QUARITEC_REFERENCE)
    }

    private val options: JsonReader.Options = JsonReader.Options.of(*FIELDS.NAMES)
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdateAddressRequest::changeToken.name)
    private val updateAddressDataAdapter: JsonAdapter<UpdateAddressData> =
            moshi.adapter(UpdateAddressData::class.java,
                    emptySet(), UpdateAddressRequest::data.name)
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
                    emptySet(), UpdateAddressRequest::quaritecReference.name)

    /**
     * Load [UpdateAddressRequest] from the given [reader] generated with Moshi Code-Gen.
     *
     * @see UpdateAddressRequest
     */
    override fun fromJson(reader: JsonReader): UpdateAddressRequest {
        // Declares three Any? locals, all null. A slot stays null until its key is read, so a null
        // after the loop means the key never appeared.
        var (changeToken, addressType, data) = arrayOfNulls<Any?>(3)
        var quaritecReference_: String? = null
        // Separates an absent key from an explicit JSON null. Only a present key, even one holding
        // null, overwrites the reference value on the built object.
        var quaritecReferenceSet = false

        reader.apply {
            beginObject()

            while (hasNext()) {
                // Returns the index of the matched name in options, or -1 for any other key. If a
                // key repeats, the later value overwrites the earlier one.
                when (selectName(options)) {
                    0 -> changeToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdateAddressRequest::changeToken.name, FIELDS.CHANGE_TOKEN, reader)
                    1 -> addressType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            UpdateAddressRequest::addressType.name, FIELDS.ADDRESS_TYPE, reader)
                    2 -> data = updateAddressDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_",
                                    FIELDS.DATA, reader)
                    3 -> {
                        quaritecReference_ = nullableStringAdapter.fromJson(reader)
                        quaritecReferenceSet = true
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()
        }
        // A required key that never appeared fails here as a missing property. The casts only
        // restore static types, because each slot holds only what its own adapter produced.
        val result = UpdateAddressRequest(
                changeToken as String? ?: throw Util.missingProperty(
						UpdateAddressRequest::changeToken.name, FIELDS.CHANGE_TOKEN, reader),
                addressType as String? ?: throw Util.missingProperty(
						UpdateAddressRequest::addressType.name, FIELDS.ADDRESS_TYPE, reader),
                data as UpdateAddressData? ?: throw Util.missingProperty(
						"data_", FIELDS.DATA, reader))

        // The reference is not a constructor argument, so it is set on the finished object. When
        // the key was absent, the object keeps whatever value its construction gave it.
        return result.apply {
            if (quaritecReferenceSet) {
                quaritecReference = quaritecReference_
            }
        }
    }

    /**
     * Serialize [UpdateAddressRequest] to the given [writer] using Moshi Code-Gen.
     *
     * @see UpdateAddressRequest
     */
    override fun toJson(writer: JsonWriter, value_: UpdateAddressRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name(FIELDS.CHANGE_TOKEN)
            stringAdapter.toJson(this, value_.changeToken)
            name(FIELDS.ADDRESS_TYPE)
            stringAdapter.toJson(this, value_.addressType)
            name(FIELDS.DATA)
            updateAddressDataAdapter.toJson(this, value_.data)
            name(FIELDS.QUARITEC_REFERENCE)
            nullableStringAdapter.toJson(this, value_.quaritecReference)

            endObject()
        }
    }

    override fun toString(): String {
        // The capacity 42 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 20 for "UpdateAddressRequest" and 1 for ")".
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("UpdateAddressRequest")
                .append(')').toString()
    }
}

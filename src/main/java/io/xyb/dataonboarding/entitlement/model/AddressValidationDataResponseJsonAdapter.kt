/*
 * Converts AddressValidationDataResponse to and from a JSON object with four required keys.
 * fromJson asks selectName for each key's index in options, decodes the value with a shared string
 * or boolean adapter, and skips keys it does not know. It builds the object only after the whole
 * JSON object is consumed. A null value or a missing key throws. toJson writes the same four keys
 * in the same order, so a written object reads back unchanged.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressValidationDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressValidationDataResponse>() {
    /**
     * selectName returns the position in this list, so 0 is address and 3 is address_valid;
     * reordering these names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	    "address",
	    "address_type",
	    "attempts_exceeded",
	    "address_valid"	    
	)

    /**
     * The same non-null string adapter decodes and encodes both address and address_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
	    String::class.java,
	    emptySet(),
	    "fullAddress"
	)

    /**
     * javaPrimitiveType gives a non-null boolean adapter, shared by attempts_exceeded and
     * address_valid.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
	    Boolean::class.javaPrimitiveType,
	    emptySet(),
	    "attemptsExceeded"
	)

    /**
     * The capacity is exact: 21 characters of prefix, 29 of the type name and 1 closing
     * parenthesis make 51.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("AddressValidationDataResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AddressValidationDataResponse {
        // Every local starts as null so that, after the loop, a key that never appeared can be
        // told apart from one that was read.
        var fullAddress: String? = null
	var type: String? = null
	var attemptsExceeded: Boolean? = null
	var addressValid: Boolean? = null
	reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails at once with unexpectedNull,
                // before the missing-property checks run.
                0 -> fullAddress = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fullAddress", "address", reader)
	       1 -> type = stringAdapter.fromJson(reader) ?:
	           throw Util.unexpectedNull("type", "address_type", reader)
                2 -> attemptsExceeded = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("attemptsExceeded", "attempts_exceeded", reader)
	        3 -> addressValid = booleanAdapter.fromJson(reader) ?:
	            throw Util.unexpectedNull("addressValid", "address_valid", reader)	  
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }	       
            }
        }
        // The object is closed before any property is checked, so the reader has passed the whole
        // object when an error is thrown.
        reader.endObject()
        // Named arguments are evaluated in the order written, so the first absent key is the one
        // reported; {"address":"x","address_type":"y","attempts_exceeded":false} throws
        // missingProperty for addressValid.
        return AddressValidationDataResponse(
            fullAddress= fullAddress ?: throw Util.missingProperty("fullAddress",
                "address", reader),
	    type = type ?: throw Util.missingProperty("type", "address_type", reader),
	    attemptsExceeded = attemptsExceeded ?: throw Util.missingProperty("attemptsExceeded",
	        "attempts_exceeded", reader),
	    addressValid = addressValid ?: throw Util.missingProperty("addressValid", "address_valid", reader)	    
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressValidationDataResponse?) {
        if (value_ == null) {
            // A null value is rejected here rather than written as JSON null; callers that need
            // null support wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value_.fullAddress)
	writer.name("address_type")
	stringAdapter.toJson(writer, value_.type)	       
        writer.name("attempts_exceeded")
        booleanAdapter.toJson(writer, value_.attemptsExceeded)
        writer.name("address_valid")
        booleanAdapter.toJson(writer, value_.addressValid)	           
        writer.endObject()
    }
}

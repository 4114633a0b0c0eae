/*
 * Reads and writes RequestMoneyRequest as a JSON object, taking an adapter for each value from the
 * given Moshi instance. fromJson collects keys into nullable locals and builds the object from its
 * constructor fields. It then assigns quaritec_reference to the mutable quaritecReference property,
 * because that property is not a constructor parameter. account_number and contact_list raise an
 * error when null or absent, and unknown keys are skipped. toJson writes all six keys in a fixed
 * order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import entities.ContactRequestTypes

class RequestMoneyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RequestMoneyRequest>() {
    /**
     * quaritec_reference sits at index 5 to match branch 5 below, so any change to this order must
     * be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "account_number",
        "payment_id", "request_type", "contact_list", "quaritec_reference")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "reason")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "accountNumber")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
        emptySet(), "paymentId")
    private val nullableRequestTypeAdapter: JsonAdapter<ContactRequestTypes.RequestType?> =
		moshi.adapter<ContactRequestTypes.RequestType?>(ContactRequestTypes.RequestType::class.java, emptySet(),
        "requestType")
    /**
     * A parameterized List type is passed so that each element of contact_list is read through the
     * RequestDetail adapter Moshi resolves, and one failing element fails the whole request.
     */
    private val listOfRequestDetailAdapter: JsonAdapter<List<RequestDetail>> =
		moshi.adapter<List<RequestDetail>>(Types.newParameterizedType(List::class.java,
        RequestDetail::class.java), emptySet(), "requestDetail")

    override fun fromJson(reader: JsonReader): RequestMoneyRequest {
        var reason: String? = null
        var accountNumber: String? = null
        var paymentId: Long? = null
        var requestType: ContactRequestTypes.RequestType? = null
        var requestDetail: List<RequestDetail>? = null
        var quaritecReference: String? = null
        // This flag separates an absent key from a key present with null. The property is
        // overwritten only when the key appeared, so an absent key leaves the value the object
        // already had.
        var quaritecReference_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> reason = nullableStringAdapter.fromJson(reader)
                // An explicit null for account_number fails immediately, while a missing key fails
                // later in the constructor call with missingProperty.
                1 -> accountNumber = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountNumber", "account_number", reader)
                2 -> paymentId = nullableLongAdapter.fromJson(reader)
                3 -> requestType = nullableRequestTypeAdapter.fromJson(reader)
                4 -> requestDetail = listOfRequestDetailAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestDetail", "contact_list", reader)
                // Example: {"account_number":"1","contact_list":[],"quaritec_reference":null} sets
                // the flag and then assigns null to quaritecReference.
                5 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = RequestMoneyRequest(
                reason = reason,
                accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
					"account_number", reader),
                paymentId = paymentId,
                requestType = requestType,
                requestDetail = requestDetail ?: throw Util.missingProperty("requestDetail",
					"contact_list", reader)
            )
        if (quaritecReference_set) {
            result.quaritecReference = quaritecReference
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RequestMoneyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("account_number")
        stringAdapter.toJson(writer, value_.accountNumber)
        writer.name("payment_id")
        nullableLongAdapter.toJson(writer, value_.paymentId)
        writer.name("request_type")
        nullableRequestTypeAdapter.toJson(writer, value_.requestType)
        writer.name("contact_list")
        listOfRequestDetailAdapter.toJson(writer, value_.requestDetail)
        // quaritecReference is written alongside the constructor fields, so a round trip through
        // toJson and fromJson carries it back.
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RequestMoneyRequest").append(')')
    }
}

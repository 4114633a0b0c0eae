/*
 * Reads and writes VirtualCardCreationAvailabilityRequest as a JSON object with three required
 * string keys. fromJson collects each key as it appears, in any order, and builds the request once
 * the object closes. toJson emits the keys in declaration order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualCardCreationAvailabilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualCardCreationAvailabilityRequest>() {
    /**
     * The index in this list equals the selectName result handled below: 0 is accountUuid, 1 is
     * accountNumber and 2 is quaritecReference.
     */
    private val options=JsonReader.Options.of("accountUuid","accountNumber","quaritecReference")
    /**
     * One String adapter serves all three fields because they share the same type.
     */
    private val stringAdapter=moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),"accountUuid")
    override fun fromJson(reader: JsonReader): VirtualCardCreationAvailabilityRequest {
        var accountUuid: String? = null
        var accountNumber:String? = null
        var quaritecReference:String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null value throws immediately, before the
                    // missing-property check.
                    accountUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountUuid", "accountUuid", reader)
                }
                1 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "accountNumber", reader)
                }
                2->{
                    quaritecReference = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quaritecReference", "quaritecReference", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the object. The first such field, checked in
        // the order accountUuid, accountNumber, quaritecReference, raises the error.
        return VirtualCardCreationAvailabilityRequest(accountUuid = accountUuid ?: throw Util.missingProperty("accountUuid", "accountUuid", reader), accountNumber = accountNumber?:throw Util.missingProperty("accountNumber", "accountNumber", reader),quaritecReference = quaritecReference?:throw Util.missingProperty("quaritecReference", "quaritecReference", reader))
    }

    override fun toJson(writer: JsonWriter, value: VirtualCardCreationAvailabilityRequest?) {
        // A null request can't be written directly; callers must use a null-safe wrapper, as the
        // message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountUuid")
        stringAdapter.toJson(writer, value.accountUuid)

        writer.name("accountNumber")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("quaritecReference")
        stringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String{
        return "GeneratedJsonAdapter(VirtualCardCreationAvailabilityRequest)"
    }
}

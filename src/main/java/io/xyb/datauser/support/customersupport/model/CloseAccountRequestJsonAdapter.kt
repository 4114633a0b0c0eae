/*
 * Converts CloseAccountRequest to and from JSON with Moshi. fromJson requires pending_task and
 * reads the optional quaritec_reference. It sets quaritecReference after construction only when that
 * key appeared, because the constructor takes just the flag. toJson writes both keys every time,
 * with null for a missing reference.
 */
package io.xyb.datauser.support.customersupport.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloseAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CloseAccountRequest>() {
    /**
     * selectName returns the position in this list: 0 for pending_task and 1 for quaritec_reference.
     * The when branches below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pending_task",
        "quaritec_reference")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "hasPendingTasks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): CloseAccountRequest {
        // This is nullable so that a missing pending_task can be told apart from false.
        var hasPendingTasks: Boolean? = null
        var quaritecReference: String? = null
        var quaritecReference_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for pending_task throws at once, because the flag is a non-null
                // Boolean.
                0 -> hasPendingTasks = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hasPendingTasks", "pending_task", reader)
                1 -> {
                    val prop = nullableStringAdapter.fromJson(reader)
                    quaritecReference_set = true
                    quaritecReference = prop
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"pending_task":true} the result is CloseAccountRequest(true), and
        // quaritecReference keeps its existing value because its flag stays false. Without
        // pending_task, missingProperty is thrown.
        val result = hasPendingTasks?.let {
            CloseAccountRequest(
                it
            )
        }?.also {
            if(quaritecReference_set) it.quaritecReference = quaritecReference
        } ?: throw Util.missingProperty("hasPendingTasks", "pending_task", reader)
        return result
    }


    override fun toJson(writer: JsonWriter, value: CloseAccountRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pending_task")
        booleanAdapter.toJson(writer, value.hasPendingTasks)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    /**
     * 41 is only the builder's starting capacity.
     */
    override fun toString(): String =
        StringBuilder(41).run {
            append("GeneratedJsonAdapter(")
            append("CloseAccountRequest")
            append(')')
            toString()
        }
}

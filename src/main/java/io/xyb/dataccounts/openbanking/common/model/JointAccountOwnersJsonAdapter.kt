/*
 * Converts JointAccountOwners to and from a JSON object with keys for the current and the other
 * owner name. fromJson reads each recognised key into a local, skips any other key and builds the
 * model once the object ends, so names absent from the JSON stay null. toJson writes both keys in
 * fixed order.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JointAccountOwnersJsonAdapter(moshi: Moshi) : JsonAdapter<JointAccountOwners>() {
    /**
     * Index 0 is the current owner and 1 is the other owner, matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_joint_account_owner_name",
                "other_joint_account_owner_name")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currentOwnerName")

    override fun fromJson(reader: JsonReader): JointAccountOwners? {
        var currentOwnerName: String? = null
        var otherOwnerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentOwnerName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    otherOwnerName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JointAccountOwners(currentOwnerName, otherOwnerName)
    }

    override fun toJson(writer: JsonWriter, value_: JointAccountOwners?) {
        // This method throws on null, so callers must handle null values, for example by wrapping
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_joint_account_owner_name")
        nullableStringAdapter.toJson(writer, value_.currentOwnerName)
        writer.name("other_joint_account_owner_name")
        nullableStringAdapter.toJson(writer, value_.otherOwnerName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"JointAccountOwners"})"
}

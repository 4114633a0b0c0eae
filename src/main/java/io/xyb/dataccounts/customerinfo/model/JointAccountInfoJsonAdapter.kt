/*
 * Reads and writes JointAccountInfo as a JSON object whose three keys are all required and
 * non-null. fromJson collects values into nullable locals while scanning keys in any order, and it
 * rejects an explicit null as soon as it is read. Only after the object closes does it check that
 * each key appeared at least once. A repeated key overwrites the earlier value, and toJson writes
 * the three keys in a fixed order.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JointAccountInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountInfo>() {
  /**
   * The index order matches the when branches below, and unmatched names yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("joint_accounts_enabled",
      "joint_references", "possible_new_accounts")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "jointAccountEnabled")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "jointAccountReferences")

  private val listOfPossibleNewJointAccountAdapter:
      JsonAdapter<List<PossibleNewJointAccount>> = moshi.adapter<List<PossibleNewJointAccount>>(
      Types.newParameterizedType(List::class.java, PossibleNewJointAccount::class.java),
      emptySet(), "possibleNewAccounts")

  override fun fromJson(reader: JsonReader): JointAccountInfo {
    var result0: Boolean? = null
    var result1: List<String>? = null
    var result2: List<PossibleNewJointAccount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            val result0NonNull = booleanAdapter.fromJson(reader)
            // An explicit null, as in "joint_accounts_enabled": null, fails here with the reader's
            // path, before the object ends.
            if (result0NonNull == null) throw Util.unexpectedNull("jointAccountEnabled", "joint_accounts_enabled", reader)
            result0 = result0NonNull
        }
        1 -> {
            val result1NonNull = listOfStringAdapter.fromJson(reader)
            if (result1NonNull == null) throw Util.unexpectedNull("jointAccountReferences", "joint_references", reader)
            result1 = result1NonNull
        }
        2 -> {
            val result2NonNull = listOfPossibleNewJointAccountAdapter.fromJson(reader)
            if (result2NonNull == null) throw Util.unexpectedNull("possibleNewAccounts", "possible_new_accounts", reader)
            result2 = result2NonNull
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so for an object holding just joint_references the
    // error names jointAccountEnabled, the first missing property.
    val result0NonNull = result0 ?: throw Util.missingProperty("jointAccountEnabled", "joint_accounts_enabled", reader)

    val result1NonNull = result1 ?: throw Util.missingProperty("jointAccountReferences", "joint_references", reader)

    val result2NonNull = result2 ?: throw Util.missingProperty("possibleNewAccounts", "possible_new_accounts", reader)

    return JointAccountInfo(
        jointAccountEnabled = result0NonNull,
        jointAccountReferences = result1NonNull,
        possibleNewAccounts = result2NonNull
    )
  }

  override fun toJson(writer: JsonWriter, value_: JointAccountInfo?) {
    // Throws rather than writing null; callers that want null output wrap this adapter with
    // nullSafe.
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("joint_accounts_enabled")
    booleanAdapter.toJson(writer, value_.jointAccountEnabled)
    writer.name("joint_references")
    listOfStringAdapter.toJson(writer, value_.jointAccountReferences)
    writer.name("possible_new_accounts")
    listOfPossibleNewJointAccountAdapter.toJson(writer, value_.possibleNewAccounts)
    writer.endObject()
  }

  override fun toString(): String {
    // 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
    return buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("JointAccountInfo").append(')')
    }
  }
}

/*
 * Moshi adapter for WorkflowRunDataResponse, whose three String properties are all required.
 * fromJson fails on an explicit JSON null as soon as it is read, and fails on a missing key only
 * after the whole object has been consumed. toJson writes the three keys in declaration order.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

public class WorkflowRunDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkflowRunDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sdk", "sdk_token",
      "workflow_run_id")

  /**
   * One non-null String adapter is shared by all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sdk")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): WorkflowRunDataResponse {
    // These locals are nullable only so the code can tell after the loop whether a key was never
    // seen.
    var sdk: String? = null
    var sdkToken: String? = null
    var workflowRunId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws immediately, and the message names both the Kotlin property and the
        // JSON key.
        0 -> sdk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk",
            reader)
        1 -> sdkToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkToken",
            "sdk_token", reader)
        2 -> workflowRunId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "workflowRunId", "workflow_run_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key throws here in parameter order, so when several keys are absent, only the
    // first one (sdk before sdk_token) is reported.
    return WorkflowRunDataResponse(
        sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader),
        sdkToken = sdkToken ?: throw Util.missingProperty("sdkToken", "sdk_token", reader),
        workflowRunId = workflowRunId ?: throw Util.missingProperty("workflowRunId",
            "workflow_run_id", reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: WorkflowRunDataResponse?) {
    if (value == null) {
      // A null object is never written as JSON null; callers need the nullSafe() wrapper for that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sdk")
    stringAdapter.toJson(writer, value.sdk)
    writer.name("sdk_token")
    stringAdapter.toJson(writer, value.sdkToken)
    writer.name("workflow_run_id")
    stringAdapter.toJson(writer, value.workflowRunId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WorkflowRunDataResponse").append(')') }
}

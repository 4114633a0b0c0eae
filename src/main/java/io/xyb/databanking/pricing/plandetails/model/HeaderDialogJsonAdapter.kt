/*
 * Converts HeaderDialog to and from a JSON object with six optional snake_case keys. The five
 * string fields share one string adapter, and the description goes through the
 * ParameterisedMessage adapter. fromJson collects values into locals and builds the dialog after
 * the object closes, and toJson writes all six keys in the same order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.model.ParameterisedMessage

import java.io.IOException

class HeaderDialogJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderDialog>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dialog_color", "dialog_title", "dialog_icon",
            "dialog_description", "dialog_action_identifier", "dialog_action_title")

    /**
     * This one adapter serves all five string fields; the "dialogColor" name passed here belongs
     * only to the first of them and does not limit where the adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "dialogColor")

    private val nullableParameterisedMessageAdapter: JsonAdapter<ParameterisedMessage?> =
            moshi.adapter<ParameterisedMessage?>(ParameterisedMessage::class.java, emptySet(),
            "dialogDescription")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): HeaderDialog {
        reader.beginObject()
        var dialogColor: String? = null
        var dialogTitle: String? = null
        var dialogIcon: String? = null
        var dialogDescription: ParameterisedMessage? = null
        var dialogActionIdentifier: String? = null
        var dialogActionTitle: String? = null
        while (reader.hasNext()) {
            // selectName returns the position in options, so
            // {"dialog_title":"Hi","dialog_icon":null} takes branches 1 and 2 and leaves the other
            // four fields null.
            when (reader.selectName(options)) {
                0 -> dialogColor = nullableStringAdapter.fromJson(reader)
                1 -> dialogTitle = nullableStringAdapter.fromJson(reader)
                2 -> dialogIcon = nullableStringAdapter.fromJson(reader)
                3 -> dialogDescription = nullableParameterisedMessageAdapter.fromJson(reader)
                4 -> dialogActionIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> dialogActionTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the six names are skipped together with their values, so extra
                    // keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object still builds a HeaderDialog, and a repeated key
        // keeps its last value.
        return HeaderDialog(
            dialogColor = dialogColor,
            dialogTitle = dialogTitle,
            dialogIcon = dialogIcon,
            dialogDescription = dialogDescription,
            dialogActionIdentifier = dialogActionIdentifier,
            dialogActionTitle = dialogActionTitle
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HeaderDialog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the writer's serializeNulls
        // setting decides whether the null entries appear in the output.
        writer.beginObject()
        writer.name("dialog_color")
        nullableStringAdapter.toJson(writer, value_.dialogColor)
        writer.name("dialog_title")
        nullableStringAdapter.toJson(writer, value_.dialogTitle)
        writer.name("dialog_icon")
        nullableStringAdapter.toJson(writer, value_.dialogIcon)
        writer.name("dialog_description")
        nullableParameterisedMessageAdapter.toJson(writer, value_.dialogDescription)
        writer.name("dialog_action_identifier")
        nullableStringAdapter.toJson(writer, value_.dialogActionIdentifier)
        writer.name("dialog_action_title")
        nullableStringAdapter.toJson(writer, value_.dialogActionTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(HeaderDialog)"
    }
}

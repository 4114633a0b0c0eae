/*
 * Converts between JSON objects and CloseAccountReason values for Moshi. fromJson reads the four
 * snake_case keys into locals and records in a bit mask whether parent_question_type appeared. It
 * then builds the object either through the primary constructor or through a cached reflective
 * constructor that applies defaults. toJson writes the same four keys in a fixed order. The Moshi
 * instance passed in supplies the nested String adapters.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloseAccountReasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloseAccountReason>() {
    /**
     * Key order fixes the indexes that selectName returns below: 0 is question_type, 1
     * answer_type, 2 user_input and 3 parent_question_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question_type",
            "answer_type", "user_input", "parent_question_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "questionType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userInput")

    /**
     * Holds the default-handling constructor after its first reflective lookup, so later parses
     * skip getDeclaredConstructor; Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CloseAccountReason>? = null

    override fun fromJson(reader: JsonReader): CloseAccountReason {
        var questionType: String? = null
        var answerType: String? = null
        var userInput: String? = null
        var parentQuestionType: String? = null
        // Starts with every bit set, meaning use the default; only bit 3 (parent_question_type) is
        // ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails immediately, while a key that never appears
                // is caught after the loop by missingProperty.
                0 -> questionType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questionType", "question_type", reader)
                1 -> answerType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("answerType", "answer_type", reader)
                2 -> userInput = nullableStringAdapter.fromJson(reader)
                3 -> {
                    parentQuestionType = nullableStringAdapter.fromJson(reader)
                    // Clear bit 3: parentQuestionType was given
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 (value 8) cleared, which is -9, so this branch is taken
        // exactly when parent_question_type appeared in the input.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CloseAccountReason(
                    questionType = questionType ?: throw Util.missingProperty("questionType",
                            "question_type", reader),
                    answerType = answerType ?: throw Util.missingProperty("answerType",
                            "answer_type", reader),
                    userInput = userInput,
                    parentQuestionType = parentQuestionType)
        } else {
            // Reflection fallback for constructor parameters with default values
            val localConstructor = this.constructorRef ?:
                    CloseAccountReason::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the parameter types looked up above: the four values, then the
            // mask, then null for the marker; a required field that is still null throws before
            // the call is made.
            return localConstructor.newInstance(
                    questionType ?: throw Util.missingProperty("questionType", "question_type",
                            reader),
                    answerType ?: throw Util.missingProperty("answerType", "answer_type",
                            reader)
                    ,
                    userInput,
                    parentQuestionType,// <- default value
                    mask0, // Mask for default handling
                    null) // <- DefaultConstructorMarker
        }
    }

    override fun toJson(writer: JsonWriter, value: CloseAccountReason?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("question_type")
        stringAdapter.toJson(writer, value.questionType)

        writer.name("answer_type")
        stringAdapter.toJson(writer, value.answerType)

        writer.name("user_input")
        nullableStringAdapter.toJson(writer, value.userInput)

        writer.name("parent_question_type")
        nullableStringAdapter.toJson(writer, value.parentQuestionType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CloseAccountReason"})"
    }
}

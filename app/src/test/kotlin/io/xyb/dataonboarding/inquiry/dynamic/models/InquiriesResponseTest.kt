/*
 * Builds inquiry replies as JSON strings and checks how InquiriesResponse.toEntity turns them into
 * ordered, typed questions and keyed answers. The helpers question() and inquiry() fill in every
 * field, so each test only varies a question's id, type, order, options and branches. inquiry()
 * always adds the same two answers. The cases cover sorting by orderNo, type matching that ignores
 * case, branch maps, and question numbering when no question has branches. They also cover the
 * refusal of a multiselect question that has branches.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.Moshi
import text.InquiryText
import y30.InquiryAnswer
import y30.InquiryQuestionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InquiriesResponseTest {

    /**
     * The adapter is built with inquiryApiAnswerAdapterFactory because an answer's value is a
     * string for TEXT but a list of options for SELECT.
     */
    private val adapter = Moshi.Builder().add(inquiryApiAnswerAdapterFactory).build()
        .adapter(InquiriesResponse::class.java)

    /**
     * Every text field is an object with a message and a null translation key.
     */
    private fun text(message: String) = """{"message":"$message","messageTranslationKey":null}"""

    /**
     * branches defaults to an empty list, so a question has no branches unless some are passed,
     * and required is always true.
     */
    private fun question(id: String, type: String, orderNo: Int, options: String, branches: String = "[]") =
        """{"question":{"id":"$id","type":"$type","name":"q_$id","title":${text("Title $id")},""" +
            """"info":null,"infoMessage":${text("Info $id")},"placeholder":null,"error":null,""" +
            """"questionOptions":$options,"bottomSheet":null},"branches":$branches,""" +
            """"orderNo":$orderNo,"required":true}"""

    /**
     * All questions go into one inquiry with id inq-7. The answers are listed q2 before q1, and
     * toEntity keys them by question id.
     */
    private fun inquiry(vararg questions: String) =
        """{"data":{"id":"inq-7","inquiries":[{"name":"source_of_funds","headline":${text("About you")},""" +
            """"headlineDescription":null,"introduction":null,"bottomSheet":null,"footer":null,""" +
            """"inquiryQuestions":[${questions.joinToString(",")}]}],""" +
            """"answers":[{"questionId":"q2","value":{"type":"TEXT","value":"Acme Ltd"}},""" +
            """{"questionId":"q1","value":{"type":"SELECT","value":[{"questionOptionId":"o2",""" +
            """"message":"Salary","messageTranslationKey":"salary"}]}}]},"status":"success"}"""

    @Test
    fun `questions are ordered and each type maps to its own question kind`() {
        // Questions are passed with orderNo 3, 1, 2, so the result shows that they are sorted.
        // option_select is lower case, which shows that type matching ignores case.
        val entity = adapter.fromJson(
            inquiry(
                question(
                    "q3", "OPTION_ADDRESS_ENTRY", 3,
                    """[{"value":{"type":"ADDRESS","availableCountries":["ROU","GBR"]}}]"""
                ),
                question(
                    "q1", "option_select", 1,
                    """[{"id":"o1","label":${text("Savings")}},{"id":"o2","label":${text("Salary")}}]""",
                    """[{"type":"GOTO","questionOptionId":"o1","targetQuestionId":"q3"}]"""
                ),
                question(
                    "q2", "OPTION_TEXT", 2,
                    """[{"label":${text("Employer")},"value":{"type":"TEXT","inputType":{"type":"NUMERIC"},""" +
                        """"input":{"inputType":null,"range":{"min":"2","max":"8"}}}}]"""
                ),
            )
        )!!.toEntity()

        val questions = entity.inquiries.single().inquiryQuestions
        assertEquals(listOf("q1", "q2", "q3"), questions.map { it.id })
        // Each question carries its parent inquiry id and the total question count, which is 3
        // here.
        assertTrue(questions.all { it.inquiryId == "inq-7" && it.totalQuestionCount == 3 })
        // This inquiry has a branch and its questions are not numbered; the linear test below
        // shows the opposite case.
        assertFalse(questions.first().showQuestionNumbers)

        val select = questions[0].type as InquiryQuestionType.OptionSelect
        assertFalse(select.multiselect)
        // The subtitle comes from infoMessage, and the expected InquiryText repeats the message in
        // its second field because the translation key is null.
        assertEquals(InquiryText("Info q1", "Info q1"), select.subtitle)
        assertEquals(listOf("o1", "o2"), select.options.map { it.id })
        // The GOTO branch from option o1 to question q3 becomes the single map entry o1 to q3.
        assertEquals(mapOf("o1" to "q3"), select.branches)

        val text = questions[1].type as InquiryQuestionType.OptionText
        assertTrue(text.numericInputType)
        // The range bounds arrive as the strings "2" and "8" and become the IntRange 2..8.
        assertEquals(2..8, text.lengthRange)

        val address = questions[2].type as InquiryQuestionType.AddressEntry
        // The available countries keep their given order inside Specific.
        assertEquals(InquiryQuestionType.AddressEntry.Countries.Specific(listOf("ROU", "GBR")), address.countries)

        assertEquals(InquiryAnswer.Text("q2", "Acme Ltd"), entity.answers["q2"])
        // The SELECT answer keeps only the chosen option ids, and the option's message and key are
        // dropped.
        assertEquals(InquiryAnswer.Select("q1", listOf("o2")), entity.answers["q1"])
    }

    @Test
    fun `a linear inquiry numbers its questions`() {
        val entity = adapter.fromJson(
            inquiry(question("q1", "OPTION_TEXT", 1, "[]"), question("q2", "OPTION_ADDRESS_ENTRY", 2, "[]"))
        )!!.toEntity()

        val questions = entity.inquiries.single().inquiryQuestions
        assertTrue(questions.all { it.showQuestionNumbers })
        // With no options, the address entry allows All countries and the text question has no
        // length range.
        assertEquals(InquiryQuestionType.AddressEntry.Countries.All, (questions[1].type as InquiryQuestionType.AddressEntry).countries)
        assertEquals(null, (questions[0].type as InquiryQuestionType.OptionText).lengthRange)
    }

    /**
     * toEntity throws IllegalStateException when a multiselect question has any branch, even one
     * whose target is null.
     */
    @Test(expected = IllegalStateException::class)
    fun `a multiselect question with branches is refused`() {
        adapter.fromJson(
            inquiry(
                question(
                    "q1", "OPTION_MULTISELECT", 1, """[{"id":"o1"}]""",
                    """[{"type":"GOTO","questionOptionId":"o1","targetQuestionId":null}]"""
                )
            )
        )!!.toEntity()
    }
}

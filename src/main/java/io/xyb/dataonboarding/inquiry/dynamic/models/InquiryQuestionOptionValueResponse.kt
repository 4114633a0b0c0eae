/*
 * Moshi model for an option's value, with helpers that read its input settings. The input type
 * name comes from the nested input first and then from the option, and it is mapped to an input
 * kind; a length range is built from string bounds.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonClass
import inquiryinput.InquiryInputKind
import inquiryinput.InquiryQuestionMapper

@JsonClass(generateAdapter = true)
data class InquiryQuestionOptionValueResponse(
    val type: String,
    val inputType: InquiryQuestionInputTypeResponse?,
    val input: InquiryQuestionInputResponse?,
    val orderNo: Int?,
    val availableCountries: List<String>?,
    ) {
  // The input's own type wins over the option-level input type.
  private fun resolvedInputTypeName(): String? =
    input?.inputType?.type ?: inputType?.type

  /** True if the resolved input type maps to a numeric input. */
  fun isNumericInputType(): Boolean =
    resolvedInputTypeName()?.let { name ->
      when (InquiryQuestionMapper.mapInputType(name)) {
        // Only NUMERIC counts, and a missing type name gives false.
        InquiryInputKind.NUMERIC -> true
        else -> false
      }
    } ?: false

  /** Returns the input's min..max length range, or null if a bound is missing or not a number. */
  fun getLengthRangeOrNull(): IntRange? {
    // For example, "3" and "10" give 3..10, "abc" for either bound gives null, and a min above the
    // max gives an empty range.
    val min = input?.range?.min?.toIntOrNull()
    val max = input?.range?.max?.toIntOrNull()
    return if (min != null && max != null) min..max else null
  }
}

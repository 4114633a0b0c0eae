/*
 * Maps one decoded form-field description into a FieldEntity. Nested parts (additional info,
 * input, visibility conditions, option decorations) convert through their own toEntity calls, and
 * raw tag strings are matched to FieldTag constants.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import h60.FieldEntity
import h60.FieldTag

@JsonClass(generateAdapter = true)
data class Field(

    @Json(name = "localized_name") val localizedName: String,
    @Json(name = "localized_hint") val hint: String?,
    @Json(name = "additional_info") val additionalInfo: FieldAdditionalInfo?,
    @Json(name = "input_pattern") val pattern: String?,
    @Json(name = "tags") val tags: List<String>?,
    @Json(name = "input") val input: FieldInput,
    @Json(name = "visibility_conditions") val visibilityConditions: List<VisibilityCondition>?,
    @Json(name = "option_decorations") val optionDecorations: List<OptionDecoration>?

) : EntityConvertible<FieldEntity> {

    /**
     * Missing tags and option decorations become empty lists, but missing visibility conditions
     * stay null. Each condition is converted with this field's input.key.
     */
    override fun toEntity(): FieldEntity =
        FieldEntity(
            localizedName = localizedName,
            hint = hint,
            additionalInfo = additionalInfo?.toEntity(),
            pattern = pattern,
            tags = tags?.mapNotNull { item ->
                FieldTag.values().firstOrNull {
                    // Matching ignores case, so "foo" and "FOO" pick the same constant. A tag that
                    // matches no constant is dropped by mapNotNull instead of failing.
                    it.name.equals(item, ignoreCase = true)
                }
            } ?: emptyList(),
            input = input.toEntity(),
            visibilityConditions = visibilityConditions?.map { it.toEntity(input.key) },
            optionDecorations = optionDecorations?.map { it.toEntity() } ?: emptyList()
        )
}

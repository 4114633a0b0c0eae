/*
 * Converts CompleteBusinessOnboardingInquiryRequest to and from JSON, handling five required
 * constructor keys plus the optional quaritec_reference key for the inherited quaritecReference. Each
 * property type gets its own delegate adapter from Moshi, built once at construction, including
 * parameterized List adapters for contacts and answers. Reading gathers values into nullable
 * locals and checks the required keys only after endObject. It then constructs the object and sets
 * quaritecReference afterwards. Writing emits all six keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompleteBusinessOnboardingInquiryRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteBusinessOnboardingInquiryRequest>() {
    /**
     * Indexes 0 to 5 follow this list and must match the when branches in fromJson;
     * quaritec_reference is the only key not passed to the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "COMPANY_REFERENCE_VALUE", "COMPANY_TYPE", "CONTACTS", "terms_valid_from", "answers",
        "quaritec_reference"
    )
    private val companyReferenceValueAdapter: JsonAdapter<CompanyReferenceValue> = moshi.adapter(
        CompanyReferenceValue::class.java, emptySet(), "companyReference"
    )
    private val companyTypeAdapter: JsonAdapter<CompanyType> = moshi.adapter(
        CompanyType::class.java, emptySet(), "companyType"
    )
    /**
     * Types.newParameterizedType builds List<CompanyContact> at runtime, so Moshi resolves an
     * element adapter for CompanyContact rather than treating the list as raw.
     */
    private val listOfCompanyContactAdapter: JsonAdapter<List<CompanyContact>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, CompanyContact::class.java
            ), emptySet(), "companyContacts"
        )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "termsValidFrom"
    )
    private val listOfBizOnboardingAnswerAdapter: JsonAdapter<List<BizOnboardingAnswer>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, BizOnboardingAnswer::class.java
            ), emptySet(), "answers"
        )
    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for quaritec_reference
     * comes back as null instead of failing like the required string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "quaritecReference"
    )

    /**
     * Capacity 62 is the exact result length: 21 for the prefix, 40 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(")
        append("CompleteBusinessOnboardingInquiryRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteBusinessOnboardingInquiryRequest {
        var companyReference: CompanyReferenceValue? = null
        var companyType: CompanyType? = null
        var companyContacts: List<CompanyContact>? = null
        var termsValidFrom: String? = null
        var answers: List<BizOnboardingAnswer>? = null
        // quaritecReference alone cannot tell an absent key from an explicit null, so
        // quaritecReferenceSet records whether the key was seen at all.
        var quaritecReference: String? = null
        var quaritecReferenceSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown key, selectName returns -1 and leaves the name unread, so both
            // skipName and skipValue are needed; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    companyReference = companyReferenceValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "companyReference", "COMPANY_REFERENCE_VALUE",
                            reader
                        )
                }
                1 -> {
                    companyType = companyTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "companyType", "COMPANY_TYPE", reader
                    )
                }
                2 -> {
                    companyContacts = listOfCompanyContactAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "companyContacts", "CONTACTS", reader
                        )
                }
                3 -> {
                    termsValidFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "termsValidFrom", "terms_valid_from", reader
                    )
                }
                4 -> {
                    answers = listOfBizOnboardingAnswerAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull(
                        "answers", "answers", reader
                    )
                }
                5 -> {
                    // Example: {"quaritec_reference": null} stores null and sets the flag, so the
                    // result's quaritecReference becomes null; without the key the flag stays false
                    // and the instance keeps its own value.
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in this order after the whole object is read, so when several keys are
        // missing the error names companyReference first.
        if (companyReference == null) {
            throw Util.missingProperty(
                "companyReference", "COMPANY_REFERENCE_VALUE", reader
            )
        }
        if (companyType == null) {
            throw Util.missingProperty("companyType", "COMPANY_TYPE", reader)
        }
        if (companyContacts == null) {
            throw Util.missingProperty("companyContacts", "CONTACTS", reader)
        }
        if (termsValidFrom == null) {
            throw Util.missingProperty("termsValidFrom", "terms_valid_from", reader)
        }
        if (answers == null) {
            throw Util.missingProperty("answers", "answers", reader)
        }
        // quaritecReference is not a constructor parameter here, so it is assigned on the built
        // instance.
        return CompleteBusinessOnboardingInquiryRequest(
            companyReference = companyReference,
            companyType = companyType,
            companyContacts = companyContacts,
            termsValidFrom = termsValidFrom,
            answers = answers
        ).apply {
            // Only override the inherited reference when the key was present in the JSON
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CompleteBusinessOnboardingInquiryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("COMPANY_REFERENCE_VALUE")
        companyReferenceValueAdapter.toJson(writer, value_.companyReference)
        writer.name("COMPANY_TYPE")
        companyTypeAdapter.toJson(writer, value_.companyType)
        writer.name("CONTACTS")
        listOfCompanyContactAdapter.toJson(writer, value_.companyContacts)
        writer.name("terms_valid_from")
        stringAdapter.toJson(writer, value_.termsValidFrom)
        writer.name("answers")
        listOfBizOnboardingAnswerAdapter.toJson(writer, value_.answers)
        writer.name("quaritec_reference")
        // This key is always written, even when null; whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }
}

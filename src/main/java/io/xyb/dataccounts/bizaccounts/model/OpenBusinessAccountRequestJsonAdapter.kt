/*
 * Reads and writes OpenBusinessAccountRequest as JSON. fromJson collects annual_turnover,
 * company_reference, contacts, additional_info and quaritec_reference into locals in any order. Once
 * the object closes, it checks the three required ones and builds the request from the first four.
 * It then applies quaritec_reference to the inherited quaritecReference property, but only if that key
 * was present. toJson writes all five keys in a fixed order, taking quaritec_reference from the
 * inherited property. Each nested value is delegated to an adapter looked up from Moshi at
 * construction.
 */
package io.xyb.dataccounts.bizaccounts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.dataccounts.bizaccounts.companysearch.model.CompanyReference
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class OpenBusinessAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OpenBusinessAccountRequest>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(OpenBusinessAccountRequest)"
    }

    /**
     * The fifth key has no constructor parameter; index 4 below routes it to the property
     * inherited from Request.
     */
    private val options = JsonReader.Options.of(
        "annual_turnover",
        "company_reference",
        "contacts",
        "additional_info",
        "quaritec_reference"
    )

    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> = moshi.adapter(MonetaryAmount::class.java, emptySet(), "annualTurnover")

    private val companyReferenceAdapter: JsonAdapter<CompanyReference> = moshi.adapter(CompanyReference::class.java, emptySet(), "companyReference")

    /**
     * The parameterized List<BusinessContact> type makes each element decode through the
     * BusinessContact adapter rather than as a raw map.
     */
    private val listOfBusinessContactAdapter = moshi.adapter<List<BusinessContact>>(
        Types.newParameterizedType(
            List::class.java,
            BusinessContact::class.java
        ), emptySet(), "contacts")

    private val nullableAdditionalInfoAdapter: JsonAdapter<AdditionalInfo?> = moshi.adapter(AdditionalInfo::class.java, emptySet(), "additionalInfo")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): OpenBusinessAccountRequest {
        var annualTurnover_: MonetaryAmount? = null
        var companyReference_: CompanyReference? = null
        var contacts_: List<BusinessContact>? = null
        var additionalInfo_: AdditionalInfo? = null
        var quaritecReference_: String? = null

        // Presence is tracked separately because quaritecReference_ is null both when the key is
        // absent and when it holds an explicit JSON null.
        var hasQuaritecReference = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    annualTurnover_ = monetaryAmountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "annualTurnover",
                                    "annual_turnover",
                                    reader
                            )
                }
                1 -> {
                    companyReference_ = companyReferenceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "companyReference",
                                    "company_reference",
                                    reader
                            )
                }
                // An empty array is accepted and gives an empty list; only a JSON null is
                // rejected.
                2 -> {
                    contacts_ = listOfBusinessContactAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                    "contacts",
                                    "contacts",
                                    reader
                            )
                }
                3 -> {
                    // additional_info may be null or absent; either way the request gets null.
                    additionalInfo_ = nullableAdditionalInfoAdapter.fromJson(reader)
                }
                4 -> {
                    quaritecReference_ = nullableStringAdapter.fromJson(reader)
                    hasQuaritecReference = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are checked in constructor-argument order, so if both
        // annual_turnover and contacts are absent, the error names annualTurnover.
        return OpenBusinessAccountRequest(
                annualTurnover_ ?: throw Util.missingProperty(
                        "annualTurnover", "annual_turnover", reader
                ),
                companyReference_ ?: throw Util.missingProperty(
                        "companyReference", "company_reference", reader
                ),
                contacts_ ?: throw Util.missingProperty(
                        "contacts", "contacts", reader
                ),
                additionalInfo_,
        ).apply {
            // Without the key, the default value Request gives quaritecReference is left untouched;
            // with "quaritec_reference": null it is overwritten with null.
            if (hasQuaritecReference) {
                quaritecReference = quaritecReference_
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: OpenBusinessAccountRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("annual_turnover")
        monetaryAmountAdapter.toJson(writer, value_.annualTurnover)

        writer.name("company_reference")
        companyReferenceAdapter.toJson(writer, value_.companyReference)

        writer.name("contacts")
        listOfBusinessContactAdapter.toJson(writer, value_.contacts)

        writer.name("additional_info")
        // A null value reaches the writer as JSON null; whether the key then appears depends on
        // the writer's serializeNulls setting.
        nullableAdditionalInfoAdapter.toJson(writer, value_.additionalInfo)

        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)

        writer.endObject()
    }
}

/*
 * Converts a JSON object of per-category remaining allowances to a RemainingAllowanceInfoResponse
 * and back, using Moshi's streaming reader and writer. One nullable RemainingAllowanceResponse
 * adapter is taken from the Moshi instance at construction and reused for all six categories, so
 * each category value is parsed and written by the same rules. Reading matches keys against a
 * prebuilt options table and fills local variables before building the response. Writing emits the
 * six keys in the same fixed order.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemainingAllowanceInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemainingAllowanceInfoResponse>() {
    /**
     * Position in this table decides which branch of fromJson runs: selectName returns 0 for
     * "ATMS_CASHTOPUPS_SOFORT" through 5 for "BANK_TRANSFER", so reordering names here without
     * changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ATMS_CASHTOPUPS_SOFORT",
                                                                   "ATMS_SOFORT", "FX_SPENDING",
                                                                   "ATM", "CASH_TOPUPS",
                                                                   "BANK_TRANSFER")

    private val nullableRemainingAllowanceResponseAdapter: JsonAdapter<RemainingAllowanceResponse?> =
            moshi.adapter(RemainingAllowanceResponse::class.java, emptySet(), "atmCashtopSofort")

    /**
     * No category is required, so a missing key leaves its field null and an empty object {}
     * yields a response with all six fields null; a key that appears twice keeps the last value
     * read.
     */
    override fun fromJson(reader: JsonReader): RemainingAllowanceInfoResponse {
        var atmCashtopSofort: RemainingAllowanceResponse? = null
        var atmSofort: RemainingAllowanceResponse? = null
        var fxSpending: RemainingAllowanceResponse? = null
        var atm: RemainingAllowanceResponse? = null
        var cashTopUps: RemainingAllowanceResponse? = null
        var bankTransfer: RemainingAllowanceResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> atmCashtopSofort = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                1 -> atmSofort = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                2 -> fxSpending = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                3 -> atm = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                4 -> cashTopUps = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                5 -> bankTransfer = nullableRemainingAllowanceResponseAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its whole value, nested objects included, so unexpected fields are
                    // ignored instead of breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemainingAllowanceInfoResponse(atmCashtopSofort = atmCashtopSofort,
                                              atmSofort = atmSofort, fxSpending = fxSpending,
                                              atm = atm, cashTopUps = cashTopUps,
                                              bankTransfer = bankTransfer)
    }

    /**
     * A null top-level value throws instead of being written as JSON null, so callers that need
     * null support must wrap this adapter with nullSafe(); null category fields still go through
     * the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: RemainingAllowanceInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ATMS_CASHTOPUPS_SOFORT")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.atmCashtopSofort)
        writer.name("ATMS_SOFORT")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.atmSofort)
        writer.name("FX_SPENDING")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.fxSpending)
        writer.name("ATM")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.atm)
        writer.name("CASH_TOPUPS")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.cashTopUps)
        writer.name("BANK_TRANSFER")
        nullableRemainingAllowanceResponseAdapter.toJson(writer, value_.bankTransfer)
        writer.endObject()
    }

    /**
     * The capacity 52 equals the exact output length: "GeneratedJsonAdapter(" is 21 characters,
     * "RemainingAllowanceInfoResponse" is 30 and ")" is 1.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RemainingAllowanceInfoResponse").append(')')
    }
}

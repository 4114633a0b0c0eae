/*
 * Converts between JSON objects keyed by six fixed upper-case names and AllowancesResponse values,
 * with one nested AllowanceResponse per key. fromJson walks the object once, matches each name
 * against the options table, and hands the value to a single shared nested adapter. toJson writes
 * the same six names in the same order. The options table and the when branches in fromJson are
 * tied by position, so reordering or inserting a name in one without the other would send values
 * to the wrong property.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AllowancesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllowancesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ATMS_CASHTOPUPS_SOFORT",
            "ATMS_SOFORT", "FX_SPENDING", "ATM", "CASH_TOPUPS", "BANK_TRANSFER")

    /**
     * One nested adapter serves all six keys, because every property has the same
     * AllowanceResponse type.
     */
    private val allowanceResponseAdapter: JsonAdapter<AllowanceResponse> = moshi.adapter<AllowanceResponse>(
            AllowanceResponse::class.java, emptySet(), "atmCashTopUpsSofort")

    override fun toString(): String = "GeneratedJsonAdapter(" + "AllowancesResponse" + ")"

    override fun fromJson(reader: JsonReader): AllowancesResponse {
        var atmCashTopUpsSofort: AllowanceResponse? = null
        var atmSofort: AllowanceResponse? = null
        var fxSpending: AllowanceResponse? = null
        var atm: AllowanceResponse? = null
        var cashTopUps: AllowanceResponse? = null
        var bankTransfer: AllowanceResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the matched name in options, or -1 if nothing
            // matches. A key repeated in the input overwrites the earlier value, and a key that
            // never appears leaves its property null.
            when (reader.selectName(options)) {
                0 -> atmCashTopUpsSofort = this.allowanceResponseAdapter.fromJson(reader)
                1 -> atmSofort = this.allowanceResponseAdapter.fromJson(reader)
                2 -> fxSpending = this.allowanceResponseAdapter.fromJson(reader)
                3 -> atm = this.allowanceResponseAdapter.fromJson(reader)
                4 -> cashTopUps = this.allowanceResponseAdapter.fromJson(reader)
                5 -> bankTransfer = this.allowanceResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AllowancesResponse(atmCashTopUpsSofort, atmSofort, fxSpending, atm, cashTopUps,
                bankTransfer)
    }

    override fun toJson(writer: JsonWriter, value: AllowancesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even when its property is null.
        writer.beginObject()
        writer.name("ATMS_CASHTOPUPS_SOFORT")
        this.allowanceResponseAdapter.toJson(writer, value.atmCashTopUpsSofort)
        writer.name("ATMS_SOFORT")
        this.allowanceResponseAdapter.toJson(writer, value.atmSofort)
        writer.name("FX_SPENDING")
        this.allowanceResponseAdapter.toJson(writer, value.fxSpending)
        writer.name("ATM")
        this.allowanceResponseAdapter.toJson(writer, value.atm)
        writer.name("CASH_TOPUPS")
        this.allowanceResponseAdapter.toJson(writer, value.cashTopUps)
        writer.name("BANK_TRANSFER")
        this.allowanceResponseAdapter.toJson(writer, value.bankTransfer)
        writer.endObject()
    }
}

/*
 * Reads and writes BoostEarlyRepaymentData as a JSON object with the keys maximum_amount,
 * interest_saved and instalments. The delegate adapters are fetched from the Moshi once, at
 * construction, and reused for every call. fromJson collects each field into a nullable local as
 * keys arrive in any order, then requires all three once the object closes. toJson writes them
 * back in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

/**
 * The Moshi-generated [JsonAdapter] for [BoostEarlyRepaymentData].
 * @property options the [JsonReader.Options] of [BoostEarlyRepaymentData].
 * @property monetaryAmountAdapter [JsonAdapter] for [MonetaryAmount].
 * @property listOfBoostEarlyRepaymentPlansAdapter [JsonAdapter] for [List]<[BoostEarlyRepaymentPlans]>.
 */
public class BoostEarlyRepaymentDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<BoostEarlyRepaymentData>() {
    /**
     * Key order fixes the indexes selectName returns: 0 is maximum_amount, 1 is interest_saved and
     * 2 is instalments. Reordering this list means changing the when branches in fromJson to
     * match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maximum_amount",
            "interest_saved", "instalments")

    /**
     * One adapter serves both amounts because they share a type and have no qualifiers; the name
     * argument appears only in error messages.
     */
    private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
            moshi.adapter<MonetaryAmount>(MonetaryAmount::class.java, emptySet(), "maximumAmount")

    private val listOfBoostEarlyRepaymentPlansAdapter:
            JsonAdapter<List<BoostEarlyRepaymentPlans>> =
            moshi.adapter<List<BoostEarlyRepaymentPlans>>(Types.newParameterizedType(List::class.java,
            BoostEarlyRepaymentPlans::class.java), emptySet(), "instalments")

    public override fun fromJson(reader: JsonReader): BoostEarlyRepaymentData {
        var maximumAmount: MonetaryAmount? = null
        var interestSaved: MonetaryAmount? = null
        var instalments: List<BoostEarlyRepaymentPlans>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last one
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once instead of being treated as an
                    // absent key.
                    maximumAmount = monetaryAmountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maximumAmount", "maximum_amount", reader)
                }
                1 -> {
                    interestSaved = monetaryAmountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("interestSaved", "interest_saved", reader)
                }
                2 -> {
                    instalments = listOfBoostEarlyRepaymentPlansAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("instalments", "instalments", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader lined up on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the check throws here, after the
        // whole object has been read.
        return BoostEarlyRepaymentData(
                maximumAmount = maximumAmount ?: throw
                        Util.missingProperty("maximumAmount", "maximum_amount", reader),
                interestSaved = interestSaved ?: throw
                        Util.missingProperty("interestSaved", "interest_saved", reader),
                instalments = instalments ?: throw
                        Util.missingProperty("instalments", "instalments", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: BoostEarlyRepaymentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maximum_amount")
        monetaryAmountAdapter.toJson(writer, value_.maximumAmount)
        writer.name("interest_saved")
        monetaryAmountAdapter.toJson(writer, value_.interestSaved)
        writer.name("instalments")
        listOfBoostEarlyRepaymentPlansAdapter.toJson(writer, value_.instalments)
        writer.endObject()
    }

    /**
     * The capacity of 45 is the exact result length: 21 for the prefix, 23 for the class name and
     * 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BoostEarlyRepaymentData").append(')')
    }
}

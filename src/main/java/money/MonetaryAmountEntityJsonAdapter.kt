/*
 * Serialises the entity through Moshi's adapter for the shared MonetaryAmount type, so its JSON
 * has that type's fields. Reading converts the result to an entity, and a null read stays null.
 */
package money

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.xyb.datacommon.sharedmodels.MonetaryAmount

/** A money amount in requests (e.g. the credit-line configuration) has the API's monetary-amount shape. */
class MonetaryAmountEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MonetaryAmountEntity>() {
    private val wire: JsonAdapter<MonetaryAmount> = moshi.adapter(MonetaryAmount::class.java)

    override fun fromJson(reader: JsonReader): MonetaryAmountEntity? = wire.fromJson(reader)?.toEntity()

    override fun toJson(writer: JsonWriter, value: MonetaryAmountEntity?) {
        // MonetaryAmount takes amount, decimal points, then currency, unlike the entity's field
        // order. A null entity is handed to the wire adapter as null.
        wire.toJson(writer, value?.let { MonetaryAmount(it.amount, it.decimalPoints, it.currency) })
    }

    override fun toString(): String = "GeneratedJsonAdapter(MonetaryAmountEntity)"
}

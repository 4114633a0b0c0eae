/*
 * Reads and writes CreateCardRequest JSON. Three required fields go through non-null adapters and
 * fail on a missing key or JSON null. A fourth, optional reference string is read separately and
 * copied onto the built instance only when its key appeared. toJson writes all four keys in a
 * fixed order.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cardaddress.CardAddressType

/**
 * Moshi adapter for [CreateCardRequest].
 */
class CreateCardRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCardRequest>() {

    /**
     * The four option indexes must line up with the when branches; the last key has no constructor
     * parameter and is handled after construction.
     */
    private val options = JsonReader.Options.of("account_uuid", "account_number", "card_address_type", "quaritec_reference")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "accountUuid")
    private val cardAddressTypeAdapter = moshi.adapter<CardAddressType>(CardAddressType::class.java, emptySet(), "cardAddressType")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

    override fun fromJson(reader: JsonReader): CreateCardRequest? {
        var accountUuid: String? = null
        var accountNumber: String? = null
        var addressType: CardAddressType? = null
        var quaritecReference: String? = null
        // Presence is tracked apart from the value, because a key sent as JSON null must still
        // overwrite, while an absent key leaves the instance's own value.
        var quaritecReferenceAssigned = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming both the property and the JSON key;
                    // a missing key is caught later at construction.
                    accountUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountUuid", "account_uuid", reader)
                }
                1 -> {
                    accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountNumber", "account_number", reader)
                }
                2 -> {
                    addressType = cardAddressTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardAddressType", "card_address_type", reader)
                }
                3 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceAssigned = true
                }
            }
        }
        reader.endObject()
        // Each required field absent from the object throws missingProperty, checked in argument
        // order; for example, a body with only account_uuid fails on account_number.
        return CreateCardRequest(
            accountUuid ?: throw Util.missingProperty("accountUuid", "account_uuid", reader),
            accountNumber ?: throw Util.missingProperty("accountNumber", "account_number", reader),
            addressType ?: throw Util.missingProperty("cardAddressType", "card_address_type", reader)
        ).also {
            if (quaritecReferenceAssigned)
                it.quaritecReference = quaritecReference
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateCardRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_uuid")
        stringAdapter.toJson(writer, value.accountUuid)
        writer.name("account_number")
        stringAdapter.toJson(writer, value.accountNumber)
        writer.name("card_address_type")
        cardAddressTypeAdapter.toJson(writer, value.cardAddressType)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact length: 21 for the prefix, 17 for CreateCardRequest and one
        // closing parenthesis.
        return StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("CreateCardRequest")
            .append(')')
            .toString()
    }
}

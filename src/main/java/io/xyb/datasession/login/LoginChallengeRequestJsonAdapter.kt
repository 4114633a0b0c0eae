/*
 * Converts LoginChallengeRequest between JSON and objects. fromJson reads device, which is
 * nullable, and pub_key, which is required. It also reads a third reference key that is not a
 * constructor parameter, so that key is assigned on the built object afterwards and only when
 * present. toJson always writes all three keys, using JSON null for absent values.
 */
package io.xyb.datasession.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.Device

class LoginChallengeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginChallengeRequest>() {

    /**
     * Index order maps to the when branches in fromJson: 0 is device, 1 is pub_key and 2 is the
     * reference key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("device", "pub_key", "quaritec_reference")

    private val nullableDeviceAdapter: JsonAdapter<Device?> =
        moshi.adapter(Device::class.java, emptySet(), "device")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "publicKey")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "quaritecReference")

    override fun toString(): String = "GeneratedJsonAdapter(LoginChallengeRequest)"

    override fun fromJson(reader: JsonReader): LoginChallengeRequest {
        var deviceValue: Device? = null
        var publicKeyValue: String? = null
        var hasQuaritecReference = false
        var quaritecReferenceValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Device is nullable, so an explicit null or a missing key both leave device null
                // without error.
                0 -> deviceValue = nullableDeviceAdapter.fromJson(reader)
                // pub_key must be a string; an explicit null fails at once.
                1 -> publicKeyValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicKey",
                    "pub_key",
                    reader
                )
                2 -> {
                    hasQuaritecReference = true
                    quaritecReferenceValue = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent pub_key throws here, after the whole object has been read; e.g.
        // {"device":null} fails even though device parsed.
        val result = LoginChallengeRequest(
            device = deviceValue,
            publicKey = publicKeyValue ?: throw Util.missingProperty("publicKey", "pub_key", reader)
        )
        // The flag keeps an absent reference key from overwriting the object's existing value with
        // null.
        if (hasQuaritecReference) result.quaritecReference = quaritecReferenceValue
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginChallengeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("device")
        nullableDeviceAdapter.toJson(writer, value.device)
        writer.name("pub_key")
        stringAdapter.toJson(writer, value.publicKey)
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value.quaritecReference)
        writer.endObject()
    }
}

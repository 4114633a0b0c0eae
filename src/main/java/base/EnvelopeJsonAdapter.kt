/*
 * Moshi adapters for replies whose JSON is only a message code and a status. EnvelopeJsonAdapter
 * does all the JSON work and reaches the object only through create and the abstract read and
 * write extensions; BaseEnvelopeJsonAdapter maps those to BaseResponse's message and status, and
 * each small class binds one BaseResponse subclass to its constructor. The names follow Moshi's
 * generated-adapter pattern for @JsonClass(generateAdapter = true), Outer_InnerJsonAdapter with a
 * Moshi constructor, which is the name Moshi looks up.
 */
package base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes a reply that carries only the envelope's message code and status. */
abstract class EnvelopeJsonAdapter<T : Any>(moshi: Moshi, private val create: () -> T) : JsonAdapter<T>() {
    /**
     * The order fixes what selectName returns: 0 for message, 1 for status, -1 for any other name.
     */
    private val options = JsonReader.Options.of("message", "status")
    /**
     * The boxed Integer type lets a JSON null read as null instead of failing as a primitive int.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType)
    private val stringAdapter = moshi.adapter<String?>(String::class.java)

    abstract fun T.read(): Pair<Int?, String?>

    abstract fun T.write(message: Int?, status: String?)

    override fun fromJson(reader: JsonReader): T {
        var message: Int? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = intAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                else -> {
                    // On -1 the name is not yet consumed, so it is skipped with its value and
                    // extra payload fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // create gives an empty object that write then fills, so a missing field stays null; e.g.
        // {"status":"success","data":{}} yields message null and status "success".
        return create().apply { write(message, status) }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // Writing a null value throws, as Moshi's own adapters do; nullSafe() is the way to allow
        // null.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        val (message, status) = value.read()
        // Both names are written every time; a null value appears as JSON null only when the
        // writer serializes nulls, otherwise that pair is left out.
        writer.beginObject()
        writer.name("message")
        intAdapter.toJson(writer, message)
        writer.name("status")
        stringAdapter.toJson(writer, status)
        writer.endObject()
    }
}

/** Envelope adapter for the no-entity [BaseResponse] variants, found by Moshi under their generated names. */
open class BaseEnvelopeJsonAdapter<T : BaseResponse<*>>(moshi: Moshi, create: () -> T) : EnvelopeJsonAdapter<T>(moshi, create) {
    /**
     * Hands toJson the envelope as a message/status pair.
     */
    override fun T.read() = message to status

    override fun T.write(message: Int?, status: String?) {
        this.message = message
        this.status = status
    }
}

/**
 * Each adapter supplies a fresh instance of one no-entity subclass; the subclasses differ only in
 * type, so all share this JSON shape.
 */
class BaseResponse_SimpleJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Simple>(moshi, { BaseResponse.Simple() })

class BaseResponse_EmptyJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Empty>(moshi, { BaseResponse.Empty() })

class BaseResponse_EmptyResponseJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.EmptyResponse>(moshi, { BaseResponse.EmptyResponse() })

class BaseResponse_DefaultJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Default>(moshi, { BaseResponse.Default() })

class BaseResponse_GenericResponseJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.GenericResponse>(moshi, { BaseResponse.GenericResponse() })

class BaseResponse_BasicJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Basic>(moshi, { BaseResponse.Basic() })

class BaseResponse_NoEntityJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.NoEntity>(moshi, { BaseResponse.NoEntity() })

class BaseResponse_BodyJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Body>(moshi, { BaseResponse.Body() })

class BaseResponse_PlainJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Plain>(moshi, { BaseResponse.Plain() })

class BaseResponse_UntypedJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.Untyped>(moshi, { BaseResponse.Untyped() })

/**
 * One adapter per class is needed because Moshi looks up each class's adapter by that class's own
 * name.
 */
class BaseResponse_WithoutEntityJsonAdapter(moshi: Moshi) : BaseEnvelopeJsonAdapter<BaseResponse.WithoutEntity>(moshi, { BaseResponse.WithoutEntity() })

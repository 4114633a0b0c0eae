/*
 * Maps the general section of the settings JSON onto SettingsDto.General and back with Moshi.
 * Eleven keys are matched through one Options table, but only seven delegate adapters exist,
 * because fields of the same JSON type share one. The pairs are title and description,
 * findArticles and startConversation, and bulletinBoardId and logo. fromJson gathers values into
 * nullable locals, and the constructor call then enforces the five required fields. toJson writes
 * all eleven keys in the table's order, and integrations and widgetMode go to whatever adapters
 * Moshi returns for their types.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.network.entity.settings.WidgetMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SettingsDto_GeneralJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDto.General>() {
    /**
     * Each string's position is the index selectName returns, from 0 for title through 10 for
     * widgetMode, and it must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "bulletinBoardEnabled",
        "bulletinBoardId",
        "availableLocales",
        "logo",
        "minimumIdentification",
        "integrations",
        "findArticles",
        "startConversation",
        "widgetMode"
    )

    /**
     * Serves both title and description, since both are string-to-string maps.
     */
    private val localizedTextAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "title")

    private val bulletinBoardEnabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "bulletinBoardEnabled")

    /**
     * Declared nullable and used for both bulletinBoardId and logo, so either may be absent or
     * JSON null without error.
     */
    private val bulletinBoardIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bulletinBoardId")

    private val availableLocalesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "availableLocales")

    private val minimumIdentificationAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "minimumIdentification")

    private val integrationsAdapter: JsonAdapter<SettingsDto.Integrations> =
        moshi.adapter(SettingsDto.Integrations::class.java, emptySet(),
        "integrations")

    /**
     * Serves findArticles and startConversation. Unlike with the title map, a null result here is
     * stored rather than rejected.
     */
    private val articleMapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "findArticles")

    private val widgetModeAdapter: JsonAdapter<WidgetMode> =
        moshi.adapter(WidgetMode::class.java, emptySet(), "widgetMode")

    /**
     * Every local starts null so the constructor call can tell an absent key apart from a parsed
     * one. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SettingsDto.General? {
        var title: Map<String, String>? = null
        var description: Map<String, String>? = null
        var bulletinBoardEnabled: Boolean? = null
        var bulletinBoardId: String? = null
        var availableLocales: List<String>? = null
        var logo: String? = null
        var minimumIdentification: String? = null
        var integrations: SettingsDto.Integrations? = null
        var findArticles: Map<String, String>? = null
        var startConversation: Map<String, String>? = null
        var widgetMode: WidgetMode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = localizedTextAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                1 -> description = localizedTextAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                // A JSON null here throws immediately with the reader's current path, before the
                // rest of the object is read.
                2 -> bulletinBoardEnabled = bulletinBoardEnabledAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bulletinBoardEnabled", "bulletinBoardEnabled",
                        reader)
                3 -> bulletinBoardId = bulletinBoardIdAdapter.fromJson(reader)
                4 -> availableLocales = availableLocalesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("availableLocales", "availableLocales", reader)
                5 -> logo = bulletinBoardIdAdapter.fromJson(reader)
                6 -> minimumIdentification = minimumIdentificationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("minimumIdentification", "minimumIdentification",
                        reader)
                // The last four keys are optional: a null result is kept and passed to the DTO
                // unchanged.
                7 -> integrations = integrationsAdapter.fromJson(reader)
                8 -> findArticles = articleMapAdapter.fromJson(reader)
                9 -> startConversation = articleMapAdapter.fromJson(reader)
                10 -> widgetMode = widgetModeAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key and its value, however deeply nested, are consumed so
                    // the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Take input with title, description, bulletinBoardEnabled and availableLocales but no
        // minimumIdentification: this call throws a missing-property error for
        // minimumIdentification. The six optional fields would simply be null.
        return SettingsDto.General(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            bulletinBoardEnabled = bulletinBoardEnabled ?:
                    throw Util.missingProperty("bulletinBoardEnabled", "bulletinBoardEnabled",
                    reader),
            bulletinBoardId = bulletinBoardId,
            availableLocales = availableLocales ?: throw Util.missingProperty("availableLocales",
                "availableLocales", reader),
            logo = logo,
            minimumIdentification = minimumIdentification ?:
                    throw Util.missingProperty("minimumIdentification", "minimumIdentification",
                    reader),
            integrations = integrations,
            findArticles = findArticles,
            startConversation = startConversation,
            widgetMode = widgetMode
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingsDto.General?) {
        // Only a null top-level value is rejected here; null fields inside it are handed to their
        // adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the Options table, optional ones included.
        writer.beginObject()
        writer.name("title")
        this.localizedTextAdapter.toJson(writer, value.title)
        writer.name("description")
        this.localizedTextAdapter.toJson(writer, value.description)
        writer.name("bulletinBoardEnabled")
        this.bulletinBoardEnabledAdapter.toJson(writer, value.bulletinBoardEnabled)
        writer.name("bulletinBoardId")
        this.bulletinBoardIdAdapter.toJson(writer, value.bulletinBoardId)
        writer.name("availableLocales")
        this.availableLocalesAdapter.toJson(writer, value.availableLocales)
        writer.name("logo")
        this.bulletinBoardIdAdapter.toJson(writer, value.logo)
        writer.name("minimumIdentification")
        this.minimumIdentificationAdapter.toJson(writer, value.minimumIdentification)
        writer.name("integrations")
        this.integrationsAdapter.toJson(writer, value.integrations)
        writer.name("findArticles")
        this.articleMapAdapter.toJson(writer, value.findArticles)
        writer.name("startConversation")
        this.articleMapAdapter.toJson(writer, value.startConversation)
        writer.name("widgetMode")
        this.widgetModeAdapter.toJson(writer, value.widgetMode)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length: a 21-character prefix, the 19-character name and the closing
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("SettingsDto.General").append(')')
        }
    }
}

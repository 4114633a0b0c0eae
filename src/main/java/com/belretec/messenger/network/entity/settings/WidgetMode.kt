/*
 * Models the widget's mode as a closed set of subtypes; each fixes its Type tag in the constructor
 * and flattens itself through asMap into a string map whose "type" entry holds the tag's wire
 * string.
 */
package com.belretec.messenger.network.entity.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class WidgetMode(val type: Type) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "default-widget-mode")
        DEFAULT_WIDGET_MODE("default-widget-mode"),

        @Json(name = "form-without-conversation-widget-mode")
        FORM_WITHOUT_CONVERSATION_WIDGET_MODE("form-without-conversation-widget-mode");

        companion object
    }

    object DefaultWidgetMode : WidgetMode(Type.DEFAULT_WIDGET_MODE) {
        override fun asMap() = mapOf("type" to type.value)
    }

    @JsonClass(generateAdapter = true)
    data class FormWithoutConversation(
        val friendlyOrganizationId: String,
        val friendlyEndpointId: String
    ) : WidgetMode(Type.FORM_WITHOUT_CONVERSATION_WIDGET_MODE) {
        /**
         * The tag is added next to both ids here, for example "type" to
         * "form-without-conversation-widget-mode", while the JSON adapter writes only the two ids.
         */
        override fun asMap() = mapOf(
                "type" to type.value,
                "friendlyOrganizationId" to friendlyOrganizationId,
                "friendlyEndpointId" to friendlyEndpointId)
    }

    abstract fun asMap(): Map<String, String>

    companion object
}

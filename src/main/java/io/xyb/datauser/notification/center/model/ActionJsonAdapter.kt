/*
 * Moshi adapter for Action that uses the same JSON names as the class. fromJson reads an object's
 * keys in any order into local nullable slots, skips unknown keys and then builds an Action.
 * toJson writes all eight keys in a fixed order, sending each member, null or not, through its own
 * adapter. The order of the options list defines the integer indices that selectName returns, so
 * that list and the when branches must stay aligned.
 */
package io.xyb.datauser.notification.center.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {
    /**
     * A name's position in this list is the value selectName returns; reordering names without
     * changing the when branches in fromJson would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_button",
        "button_text", "type", "deeplink", "modal", "webview", "backend", "deeper_screen")

    /**
     * javaObjectType asks for the boxed Boolean adapter rather than the primitive one, which fits
     * the nullable field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showButton")

    /**
     * Shared by buttonText and type, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "buttonText")

    private val nullableDeepLinkAdapter: JsonAdapter<DeepLink?> =
        moshi.adapter(DeepLink::class.java, emptySet(), "deepLink")

    private val nullableModalAdapter: JsonAdapter<Modal?> =
        moshi.adapter(Modal::class.java, emptySet(), "modal")

    private val nullableWebViewAdapter: JsonAdapter<WebView?> =
        moshi.adapter(WebView::class.java, emptySet(), "webView")

    private val nullableBackendActionAdapter: JsonAdapter<BackendAction?> =
        moshi.adapter(BackendAction::class.java, emptySet(), "backendAction")

    private val nullableDeeperScreenAdapter: JsonAdapter<DeeperScreen?> =
        moshi.adapter(DeeperScreen::class.java, emptySet(), "deeperScreen")

    /**
     * Every slot starts null, so a missing key and an explicit JSON null both give a null
     * property; if a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Action {
        var showButton: Boolean? = null
        var buttonText: String? = null
        var type: String? = null
        var deepLink: DeepLink? = null
        var modal: Modal? = null
        var webView: WebView? = null
        var backendAction: BackendAction? = null
        var deeperScreen: DeeperScreen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showButton = nullableBooleanAdapter.fromJson(reader)
                1 -> buttonText = nullableStringAdapter.fromJson(reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> deepLink = nullableDeepLinkAdapter.fromJson(reader)
                4 -> modal = nullableModalAdapter.fromJson(reader)
                5 -> webView = nullableWebViewAdapter.fromJson(reader)
                6 -> backendAction = nullableBackendActionAdapter.fromJson(reader)
                7 -> deeperScreen = nullableDeeperScreenAdapter.fromJson(reader)
                -1 -> {
                    // The name is not in options; skipping both the name and its value leaves the
                    // reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action(
            showButton = showButton,
            buttonText = buttonText,
            type = type,
            deepLink = deepLink,
            modal = modal,
            webView = webView,
            backendAction = backendAction,
            deeperScreen = deeperScreen,
        )
    }

    /**
     * Writes every key, including those whose value is null; whether those pairs appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Action?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_button")
        nullableBooleanAdapter.toJson(writer, value_.showButton)
        writer.name("button_text")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("deeplink")
        nullableDeepLinkAdapter.toJson(writer, value_.deepLink)
        writer.name("modal")
        nullableModalAdapter.toJson(writer, value_.modal)
        writer.name("webview")
        nullableWebViewAdapter.toJson(writer, value_.webView)
        writer.name("backend")
        nullableBackendActionAdapter.toJson(writer, value_.backendAction)
        writer.name("deeper_screen")
        nullableDeeperScreenAdapter.toJson(writer, value_.deeperScreen)
        writer.endObject()
    }

    /**
     * Capacity 28 is exactly the length of the produced text, GeneratedJsonAdapter(Action).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Action").append(')')
    }
}

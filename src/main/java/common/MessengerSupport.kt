package common

import android.view.View
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.UUID

// The checked-in adapters call these where generated code calls Moshi directly; the last
// argument of each is the generated call it stands for and is not used.

object AdapterLookup {
    fun <T> forClass(moshi: Moshi, type: Class<T>, name: String, @Suppress("UNUSED_PARAMETER") call: String): JsonAdapter<T> =
        moshi.adapter(type, emptySet(), name)
}

object TypeAdapterLookup {
    fun <T> forType(moshi: Moshi, type: Type, name: String, @Suppress("UNUSED_PARAMETER") call: String): JsonAdapter<T> =
        moshi.adapter(type, emptySet(), name)
}

object StringBuilderHelper {
    fun appendWrapped(
        builder: StringBuilder,
        prefix: String,
        name: String,
        suffix: Char,
        @Suppress("UNUSED_PARAMETER") call: String,
    ): String = builder.append(prefix).append(name).append(suffix).toString()
}

object UuidGenerator {
    fun generate(@Suppress("UNUSED_PARAMETER") call: String): String = UUID.randomUUID().toString()
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.bindClick(onClick: (View) -> Unit) = setOnClickListener(onClick)

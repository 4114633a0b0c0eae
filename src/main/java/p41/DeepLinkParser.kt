package p41

import android.net.Uri

/** Reads the query parameters of a stored deep link. */
object DeepLinkParser {
    /** Each parameter by name (the first value of a repeated one); empty for a null or blank link. */
    fun parse(link: String?): Map<String, String> {
        if (link.isNullOrBlank()) return emptyMap()
        val uri = Uri.parse(link)
        if (uri.isOpaque) return emptyMap()
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}

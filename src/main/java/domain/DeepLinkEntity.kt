package domain

/** A screen of the app a notification opens, with its raw type and address. */
data class DeepLinkEntity(
    val type: DeepLinkType,
    val queryParams: Map<String, String>?,
    val rawType: String?,
    val url: String?
)

package domain

/** A backend call a notification makes. */
data class BackendActionEntity(
    val endpoint: String?,
    val requestType: String?,
    val requestBody: Map<String, String>?,
    val headers: Map<String, String>?,
    val queryParams: Map<String, String>?
)

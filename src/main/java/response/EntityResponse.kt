package response

/** The entities a response carried. */
data class EntityResponse<T>(val entities: List<T>)

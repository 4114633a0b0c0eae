package network

import com.squareup.moshi.JsonClass

/** A GraphQL query sent as a request body. */
@JsonClass(generateAdapter = true)
data class GraphQlRequest(val query: String)

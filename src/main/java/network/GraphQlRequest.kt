package network

/** A GraphQL query sent as a request body. */
data class GraphQlRequest(val query: String)

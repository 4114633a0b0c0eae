// Stand-in for the bank's backend: the route table areas add to, and the request/answer helpers they use.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** One area of the backend (session, accounts, deposits...): adds its routes. Lives in package backend.routes. */
interface RouteArea {
    fun register(routes: Routes, state: BackendState)
}

class Routes {
    private val handlers = mutableMapOf<String, (Call) -> MockResponse>()

    fun get(path: String, handler: (Call) -> MockResponse) = add("GET", path, handler)

    fun post(path: String, handler: (Call) -> MockResponse) = add("POST", path, handler)

    private fun add(method: String, path: String, handler: (Call) -> MockResponse) {
        check(handlers.put("$method ${path.trim('/')}", handler) == null) { "Route $method $path added twice" }
    }

    fun dispatch(call: Call): MockResponse {
        val handler = handlers["${call.request.method} ${call.path}"] ?: return json(404, mapOf("message" to "No route ${call.path}"))
        if (call.path !in call.state.openPaths && !call.state.isSignedIn(call.request.getHeader("Authorization"))) {
            return json(401, mapOf("message" to "Not signed in"))
        }
        return handler(call)
    }
}

class Call(val request: RecordedRequest, val state: BackendState) {
    val path: String = request.requestUrl?.encodedPath.orEmpty().trim('/')

    /** The JSON body as maps, lists, strings, numbers and booleans. */
    val body: Map<String, Any?> by lazy {
        request.body.readUtf8().takeIf { it.isNotBlank() }?.let { mapAdapter.fromJson(it) }.orEmpty()
    }

    fun string(key: String): String? = body[key] as? String
}

private val moshi: Moshi = Moshi.Builder().build()
private val mapAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
private val anyAdapter = moshi.adapter(Any::class.java).serializeNulls()

fun json(code: Int, body: Any?): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(anyAdapter.toJson(body))

fun ok(body: Any?): MockResponse = json(200, body)

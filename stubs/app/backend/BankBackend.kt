// Stand-in for the bank's backend (the app's Retrofit APIs): an in-process okhttp MockWebServer on localhost.
package backend

import java.io.File
import java.net.URLDecoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Starts the stand-in and points the app at it (system property xyb.backend.url). Its routes come from every
 * RouteArea class in the package backend.routes, each made afresh per start, so each area of the app has its routes in its own
 * file there. State shared by the areas (the user, the session) is in [state].
 */
class BankBackend {
    val state = BackendState()
    private val routes = Routes()
    private val server = MockWebServer()

    init {
        areas().forEach { it.register(routes, state) }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = routes.dispatch(Call(request, state))
        }
    }

    /** Calls answered so far. */
    val requestCount: Int get() = server.requestCount

    fun start(): String {
        server.start()
        return server.url("/").toString().also { System.setProperty(PROPERTY, it) }
    }

    fun shutdown() {
        System.clearProperty(PROPERTY)
        server.shutdown()
    }

    private fun areas(): List<RouteArea> {
        val loader = RouteArea::class.java.classLoader!!
        val dir = "backend/routes"
        return loader.getResources(dir).toList().filter { it.protocol == "file" }
            .flatMap { File(URLDecoder.decode(it.path, "UTF-8")).listFiles().orEmpty().toList() }
            .map { it.name }.filter { it.endsWith(".class") && '$' !in it }.distinct()
            .map { loader.loadClass(dir.replace('/', '.') + "." + it.removeSuffix(".class")) }
            .filter { RouteArea::class.java.isAssignableFrom(it) && !it.isInterface }
            .map { it.getDeclaredConstructor().newInstance() as RouteArea }
    }

    companion object {
        const val PROPERTY = "xyb.backend.url"
    }
}

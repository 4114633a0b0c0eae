/*
 * Where the backend is: the system property xyb.backend.url when set (the start command and the tests point it at
 * the local stand-in), else the backend_url string resource.
 */
package io.xyb.libraries.core.network

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.xyb.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkSettings @Inject constructor(@ApplicationContext context: Context) {
    val baseUrl: String = System.getProperty(PROPERTY) ?: context.getString(R.string.backend_url)

    /** An address under the backend, for calls that take a full URL. */
    fun url(path: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')

    companion object {
        const val PROPERTY = "xyb.backend.url"
    }
}

/*
 * Wires the messenger's singletons for Koin: the config, session and locale holders, Moshi, an
 * HTTP client, a Retrofit API, a socket, the chat repository and the attachment downloader.
 */
package core

import com.belretec.messenger.chat.data.download.AttachmentDownloader
import com.belretec.messenger.chat.data.repository.ChatRepository
import com.belretec.messenger.network.MessengerApi
import com.belretec.messenger.network.MessengerSocket
import com.belretec.messenger.network.messengerMoshi
import com.belretec.messenger.ofs.AttachmentDownloadApi
import common.DispatcherProvider
import common.FileManager
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ye.a_2

/** The messenger's Koin module, built from its configuration. */
fun messengerModule(config: a_2.a_3) = module {
    single { config }
    single { MessengerSession() }
    single { LocaleSettings() }
    single { messengerMoshi() }
    single {
        val session = get<MessengerSession>()
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("X-Api-Key", config.apiKey)
                // The session token is read on each request, so a token set after the client is
                // built still applies. Without a token, only the API key header is sent.
                session.sessionToken?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()
    }
    single<MessengerApi> {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(get())
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
            .create(MessengerApi::class.java)
    }
    single { MessengerSocket(get(), get(), config.baseUrl) }
    single { ChatRepository(get(), get(), get(), get()) }
    // Builds its own FileManager and DispatcherProvider here instead of resolving them from the
    // module.
    single<AttachmentDownloadApi> { AttachmentDownloader(androidContext(), FileManager(), DispatcherProvider()) }
}

package ye

import android.app.Application
import common.Logger
import core.Messenger
import core.MessengerSession
import core.messengerModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

/** The messenger's public entry: [h] initialises it, [s] identifies the user. */
object a_2 {

    /** The messenger's configuration: its API key, the environment (the service's base URL) and the log level. */
    class a_3 private constructor(
        val apiKey: String,
        val environment: String,
        val logLevel: b_2,
    ) {
        class Builder internal constructor() {
            private var apiKey: String? = null
            private var environment: String? = null
            private var logLevel: b_2 = b_2.ERROR

            fun b(apiKey: String?) = apply { this.apiKey = apiKey }

            fun d(environment: String?) = apply { this.environment = environment }

            fun c(logLevel: b_2) = apply { this.logLevel = logLevel }

            fun a() = a_3(
                requireNotNull(apiKey) { "The messenger needs an API key" },
                requireNotNull(environment) { "The messenger needs an environment" },
                logLevel,
            )
        }

        companion object {
            fun a_4() = Builder()
        }
    }

    /** DixaMessenger.init(): starts the messenger's own Koin application with [config]; a second call replaces the first. */
    @JvmStatic
    fun h(config: a_3, application: Application) {
        Logger.level = config.logLevel
        Messenger.koinApp?.close()
        Messenger.koinApp = koinApplication {
            androidContext(application)
            modules(messengerModule(config))
        }
    }

    /** Sets the token that identifies the user to the messenger service; needs [h] first. */
    @JvmStatic
    fun s(userToken: String) {
        val koinApp = checkNotNull(Messenger.koinApp) { "DixaMessenger.init() must be called first" }
        koinApp.koin.get<MessengerSession>().userToken = userToken
    }
}

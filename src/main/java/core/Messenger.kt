package core

import org.koin.core.KoinApplication

/** Holds the messenger's own Koin application, set by DixaMessenger.init(). */
object Messenger {
    @Volatile
    var koinApp: KoinApplication? = null
}

/** The identity of the messenger's user, as the host app hands it on. */
class MessengerSession {
    @Volatile
    var userToken: String? = null

    @Volatile
    var sessionToken: String? = null
}

package core

import org.koin.dsl.module
import ye.a_2

/** The messenger's Koin module, built from its configuration. */
fun messengerModule(config: a_2.a_3) = module {
    single { config }
    single { MessengerSession() }
    single { LocaleSettings() }
}

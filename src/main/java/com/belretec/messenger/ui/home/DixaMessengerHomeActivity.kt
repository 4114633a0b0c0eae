/*
 * Hosts the messenger's conversation screen. It applies the messenger's configured language to its
 * context and places a ConversationFragment in the home container on first creation. Later intents
 * carrying a conversation id are routed to that fragment. Back presses go to the fragment's child
 * screens before the activity finishes, and finishing as the last activity of a task relaunches
 * the host app. Without Messenger.koinApp set, the activity closes at once.
 */
package com.belretec.messenger.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import core.ConversationFragment
import core.HomeNavigator
import core.LocaleSettings
import core.Logger
import core.Messenger
import core.OnBackHandler

import java.util.Locale

import res.ContainerIds
import res.LayoutIds

internal class DixaMessengerHomeActivity : AppCompatActivity() {
    // Applies the language configured for the messenger to this activity's context.
    override fun attachBaseContext(newBase: Context?) {
        // With no Koin application yet, the base context is attached unchanged.
        if (Messenger.koinApp != null) {
            val language =
                Messenger.koinApp!!.koin.get<LocaleSettings>().language()
            super.attachBaseContext(ContextWrapper(newBase?.run {
                val locale = Locale(language)
                // This changes the process-wide default locale, not just this activity's.
                Locale.setDefault(locale)

                val configuration = resources.configuration
                configuration.setLocale(locale)
                // createConfigurationContext returns a new context carrying the locale; that
                // context is wrapped and attached as the base.
                createConfigurationContext(configuration)
            }))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    // When this is the last activity of the task, relaunch the host app's launcher activity.
    override fun finish() {
        if (isTaskRoot) {
            // Uses the host package's launcher entry, so the user lands back in the app rather
            // than in an empty task.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Messenger.koinApp != null) {
            super.onCreate(savedInstanceState)
            setContentView(LayoutIds.homeActivity)
            // Only on a fresh start: after recreation the FragmentManager restores the fragment
            // itself, so adding it again would create a duplicate.
            if (savedInstanceState == null) {
                val conversationId = intent.getStringExtra("conversationId")
                HomeNavigator.openFragment(
                    supportFragmentManager,
                    ConversationFragment.newInstance(conversationId),
                    ContainerIds.homeContainer
                )
            }
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    val conversationFragment =
                        supportFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
                    // The fragment is looked up by its class name as tag. With no such fragment,
                    // or an empty child back stack, back closes the activity.
                    if (conversationFragment == null || conversationFragment.childFragmentManager.backStackEntryCount < 1) finish()
                    else if ((conversationFragment.childFragmentManager.fragments
                            .lastOrNull() as? OnBackHandler)?.handleBack() != true
                    ) {
                        conversationFragment.childFragmentManager.popBackStack()
                    }
                }
            })
        } else {
            // super.onCreate must still be called before finishing; passing null skips restoring
            // saved state.
            super.onCreate(null)
            Logger.error("DixaMessengerHomeActivity started before DixaMessenger.init(); closing messenger")
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val conversationId = intent.getStringExtra("conversationId")
        // Intents without an id, or arriving while no conversation fragment exists, change
        // nothing.
        if (conversationId != null) {
            (supportFragmentManager.findFragmentByTag(ConversationFragment::class.java.name) as? ConversationFragment)
                ?.openConversation(conversationId)
        }
    }
}

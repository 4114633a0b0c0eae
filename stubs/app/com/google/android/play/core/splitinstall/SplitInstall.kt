// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery, not served): installs a requested module as a download in steps, reported to the listeners.
package com.google.android.play.core.splitinstall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object SplitInstallSessionStatus {
    const val PENDING = 1
    const val DOWNLOADING = 2
    const val DOWNLOADED = 3
    const val INSTALLING = 4
    const val INSTALLED = 5
    const val FAILED = 6
    const val CANCELED = 7
}

object SplitInstallErrorCode {
    const val INVALID_REQUEST = -3
    const val INTERNAL_ERROR = -100
}

class SplitInstallException(val errorCode: Int) : Exception("Split install failed: $errorCode")

class SplitInstallRequest private constructor(val moduleNames: List<String>) {
    class Builder {
        private val modules = mutableListOf<String>()
        fun addModule(name: String?) = apply { name?.let(modules::add) }
        fun build() = SplitInstallRequest(modules.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SplitInstallSessionState(
    private val sessionId: Int,
    private val status: Int,
    private val errorCode: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
    private val moduleNames: List<String>,
) {
    fun sessionId() = sessionId
    fun status() = status
    fun errorCode() = errorCode
    fun bytesDownloaded() = bytesDownloaded
    fun totalBytesToDownload() = totalBytesToDownload
    fun moduleNames() = moduleNames
}

fun interface SplitInstallStateUpdatedListener {
    fun onStateUpdate(state: SplitInstallSessionState)
}

interface SplitInstallManager {
    val installedModules: Set<String>
    fun registerListener(listener: SplitInstallStateUpdatedListener)
    fun unregisterListener(listener: SplitInstallStateUpdatedListener)
    fun startInstall(request: SplitInstallRequest): Task<Int>
}

object SplitInstallManagerFactory {
    @JvmStatic
    fun create(context: Context): SplitInstallManager = DeviceSplitInstallManager()
}

/**
 * The device's install service: a module not yet installed downloads in [STEPS] parts of [MODULE_BYTES] in all,
 * then installs; an installed module answers session 0 at once. Installed modules are kept for the process.
 */
private class DeviceSplitInstallManager : SplitInstallManager {
    private val handler = Handler(Looper.getMainLooper())

    override val installedModules: Set<String> get() = installed.toSet()

    override fun registerListener(listener: SplitInstallStateUpdatedListener) {
        listeners += listener
    }

    override fun unregisterListener(listener: SplitInstallStateUpdatedListener) {
        listeners -= listener
    }

    override fun startInstall(request: SplitInstallRequest): Task<Int> {
        val modules = request.moduleNames
        if (modules.isEmpty() || modules.any { it.isBlank() }) {
            return Tasks.forException(SplitInstallException(SplitInstallErrorCode.INVALID_REQUEST))
        }
        if (installed.containsAll(modules)) return Tasks.forResult(0)
        val session = ++lastSession
        val states = mutableListOf(SplitInstallSessionStatus.PENDING to 0L)
        (1..STEPS).forEach { states += SplitInstallSessionStatus.DOWNLOADING to MODULE_BYTES * it / STEPS }
        states += SplitInstallSessionStatus.DOWNLOADED to MODULE_BYTES
        states += SplitInstallSessionStatus.INSTALLING to MODULE_BYTES
        states += SplitInstallSessionStatus.INSTALLED to MODULE_BYTES
        states.forEachIndexed { i, (status, bytes) ->
            handler.postDelayed({
                if (status == SplitInstallSessionStatus.INSTALLED) installed += modules
                val state = SplitInstallSessionState(session, status, 0, bytes, MODULE_BYTES, modules)
                listeners.toList().forEach { it.onStateUpdate(state) }
            }, STEP_MS * (i + 1))
        }
        return Tasks.forResult(session)
    }

    companion object {
        const val MODULE_BYTES = 4_000_000L
        const val STEPS = 4
        const val STEP_MS = 100L
        private val installed = mutableSetOf<String>()
        private val listeners = mutableListOf<SplitInstallStateUpdatedListener>()
        private var lastSession = 0
    }
}

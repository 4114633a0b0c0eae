/*
 * Installs the on-demand module named in the arguments and hands the install's course to the screen: the states
 * before it is installed go to onProgress, the installed module to onSuccess and a failed install to onFailure.
 */
package featuredelivery

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitinstall.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallSessionStatus
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

/**
 * Subclasses give the layout and the three callbacks. The fragment must be created with arguments
 * from arguments(moduleName), because the module to install is read from them.
 */
abstract class BaseDownloadFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Kept from onViewCreated so that onDestroyView can unregister the listener from the same
     * manager.
     */
    private var splitInstallManager: SplitInstallManager? = null
    /**
     * One stored listener instance, so the object unregistered is the one that was registered.
     */
    private val listener = SplitInstallStateUpdatedListener(::onStateUpdate)
    /**
     * Read from the arguments on each access; null if they were not set.
     */
    private val moduleName: String? get() = arguments?.getString(ARG_MODULE_NAME)

    abstract fun onSuccess()

    abstract fun onFailure(errorCode: Int)

    abstract fun onProgress(status: Int, bytesDownloaded: Long, bytesTotalSize: Long)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = SplitInstallManagerFactory.create(requireContext()).also { splitInstallManager = it }
        // Registered before startInstall, so updates from the session it starts reach
        // onStateUpdate.
        manager.registerListener(listener)
        // A start failure that is not a SplitInstallException is reported as INTERNAL_ERROR.
        manager.startInstall(SplitInstallRequest.newBuilder().addModule(moduleName).build())
            // Session 0: the module is installed already, so no state follows.
            .addOnSuccessListener { sessionId -> if (sessionId == 0) onSuccess() }
            .addOnFailureListener { onFailure((it as? SplitInstallException)?.errorCode ?: SplitInstallErrorCode.INTERNAL_ERROR) }
    }

    override fun onDestroyView() {
        splitInstallManager?.unregisterListener(listener)
        super.onDestroyView()
    }

    private fun onStateUpdate(state: SplitInstallSessionState) {
        // Ignores updates once the view is gone, and updates for sessions of other modules.
        if (view == null || moduleName !in state.moduleNames()) return
        // CANCELED counts as a failure. Any other state is progress, reported only once the total
        // size is above zero.
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> onSuccess()
            SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED -> onFailure(state.errorCode())
            else -> if (state.totalBytesToDownload() > 0) {
                onProgress(state.status(), state.bytesDownloaded(), state.totalBytesToDownload())
            }
        }
    }

    companion object {
        const val ARG_MODULE_NAME = "module_name"

        /**
         * Builds the arguments that this fragment reads the module name from.
         */
        fun arguments(moduleName: String) = bundleOf(ARG_MODULE_NAME to moduleName)
    }
}

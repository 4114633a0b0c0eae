/*
 * Shows the progress of an on-demand module download in the toolbar's centre progress indicator,
 * and switches the screen to an error state on failure. onViewCreated sets the indicator to a 0 to
 * 100 range, starts it at 0 and wires the navigation button to the activity's back action. The
 * base class then drives onProgress and onFailure. Every view lookup is nullable, so a callback
 * that arrives after the view is gone does nothing.
 */
package io.xyb.libraries.designsystem.lib.dynamicfeatures

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import designres.ConfirmationSliderIds
import designres.ConfirmationSliderLayoutRes
import featuredelivery.BaseDownloadFragment
import io.xyb.libraries.designsystem.lib.view.toolbar.Toolbar
import themeres.StringRes
import uiutils.animateIn
import uiutils.animateOut
import uiutils.fadeIn

internal class DynamicFeatureDownloadFragment : BaseDownloadFragment(ConfirmationSliderLayoutRes.fragment_dynamic_feature_download) {

    override fun onSuccess() = Unit

    override fun onFailure(errorCode: Int) {
        // Animates the screen in, replaces both texts with the error strings, hides the progress
        // bar and fades in the icon; views missing from the layout are skipped.
        view?.let {
            it.animateIn()
            it.findViewById<TextView?>(ConfirmationSliderIds.download_title)?.let {
                it.text = getString(StringRes.dynamic_feature_download_error_title)
            }
            it.findViewById<TextView?>(ConfirmationSliderIds.download_message)?.let {
                it.text = getString(StringRes.dynamic_feature_download_error_message)
            }
            it.findViewById<ProgressBar?>(ConfirmationSliderIds.download_progress)?.animateOut()
            it.findViewById<ImageView?>(ConfirmationSliderIds.download_icon)?.fadeIn()
        }
    }

    override fun onProgress(status: Int, bytesDownloaded: Long, bytesTotalSize: Long) {
        // Scaled to match the maximum of 100 set in onViewCreated. For example, 3,000,000 of
        // 12,000,000 bytes gives 25.
        val percentProgress = (bytesDownloaded * 100.0 / bytesTotalSize).toInt()
        view?.findViewById<Toolbar?>(ConfirmationSliderIds.toolbar)?.run {
            setCenterProgress(percentProgress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar?>(ConfirmationSliderIds.toolbar)?.run {
            setNavigationOnClickListener(::goBack)
            setCenterProgressVisible(true)
            setCenterProgressMaximum(100)
            setCenterProgress(0)
        }
    }

    private fun goBack(v: View) {
        requireActivity().onBackPressed()
    }

}

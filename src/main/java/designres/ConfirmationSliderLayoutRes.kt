/*
 * Forwards the toolbar view layout and the feature-download fragment layout from R.
 */
package designres

import io.xyb.R

object ConfirmationSliderLayoutRes {
    val viewToolbar get() = R.layout.view_toolbar
    val fragment_dynamic_feature_download get() = R.layout.fragment_dynamic_feature_download
}

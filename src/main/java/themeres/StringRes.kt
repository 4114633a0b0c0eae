/*
 * Title and message string ids shown when a dynamic feature download fails.
 */
package themeres

import io.xyb.R

/** Strings of the design-system screens. */
object StringRes {
    val dynamic_feature_download_error_title get() = R.string.dynamic_feature_download_error_title
    val dynamic_feature_download_error_message get() = R.string.dynamic_feature_download_error_message
}

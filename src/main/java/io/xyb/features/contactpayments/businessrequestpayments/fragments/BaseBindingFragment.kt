/*
 * Base of the business request-payment screens: the app's fragment base with a layout.
 */
package io.xyb.features.contactpayments.businessrequestpayments.fragments

import android.os.Bundle
import androidx.annotation.LayoutRes
import io.xyb.libraries.core.base.navigateTo as navigateInGraph

abstract class BaseBindingFragment(@LayoutRes layoutId: Int) : io.xyb.libraries.core.base.BaseFragment(layoutId) {
    fun navigateTo(id: Int, args: Bundle? = null) = navigateInGraph(id, args)
}

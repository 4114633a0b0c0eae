/*
 * Base of the money-request outcome screens: the app's fragment base with a layout.
 */
package io.xyb.features.contactpayments.requestmoney.cancelrequest

import androidx.annotation.LayoutRes

abstract class BaseMoneyRequestNotFulfilledFragment(@LayoutRes layoutId: Int) :
    io.xyb.libraries.core.base.BaseFragment(layoutId)

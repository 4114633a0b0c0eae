/*
 * Base of the edit-contact screens: the app's fragment base (observe, navigateBack).
 */
package io.xyb.features.contactpayments.editcontact

abstract class BaseFragment : io.xyb.libraries.core.base.BaseFragment()

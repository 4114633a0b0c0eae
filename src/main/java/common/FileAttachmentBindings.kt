/*
 * Resolves strings and drawables through the binding root view's context.
 */
package common

import androidx.core.content.ContextCompat

fun FileAttachmentBinding.getString(resId: Int): String = root.context.getString(resId)

fun FileAttachmentBinding.getDrawable(resId: Int) = ContextCompat.getDrawable(root.context, resId)

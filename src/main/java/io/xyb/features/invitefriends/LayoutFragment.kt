/*
 * A fragment that only shows its layout.
 */
package io.xyb.features.invitefriends

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class LayoutFragment(@LayoutRes layoutId: Int) : Fragment(layoutId)

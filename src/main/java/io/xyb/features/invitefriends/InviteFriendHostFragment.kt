/*
 * Inflates the invite host layout through LayoutFragment, then tints whatever holds that view; if
 * the parent is absent or not a ViewGroup, the as? cast yields null and nothing is tinted.
 */
package io.xyb.features.invitefriends

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import design.DesignAttrs
import theming.getThemeColor

class InviteFriendHostFragment : LayoutFragment(InviteLayouts.HOST) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paint the hosting container with the themed background color
        (view.parent as? ViewGroup)?.setBackgroundColor(getThemeColor(requireContext(), DesignAttrs.SCREEN_BACKGROUND))
    }
}

/*
 * The invite screens' layouts, ids and graph, as their classes name them.
 */
package io.xyb.features.invitefriends

import io.xyb.R

object InviteLayouts {
    val HOST = R.layout.fragment_invite_friend_host
    val ACTIVITY = R.layout.activity_invite_contacts
}

object InviteIds {
    val NAV_HOST = R.id.inviteNavHost
}

object InviteNavigation {
    val GRAPH = R.navigation.invite_graph
}

/*
 * Launches the invite-contacts flow: newIntent packs the referral details and remaining-invite
 * count into extras, and onCreate hands those extras to the navigation graph as its start
 * arguments.
 */
package io.xyb.features.invitefriends.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import io.xyb.features.invitefriends.InviteIds
import io.xyb.features.invitefriends.InviteLayouts
import io.xyb.features.invitefriends.InviteNavigation
import io.xyb.features.invitefriends.model.ReferralProgramDetails

class InviteContactsActivityNew : BaseContactsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(InviteLayouts.ACTIVITY)
        // This must follow setContentView so the nav host view exists; intent.extras becomes the
        // start destination's arguments, so the keys set in newIntent are what it receives.
        findNavController(InviteIds.NAV_HOST).setGraph(InviteNavigation.GRAPH, intent.extras)
    }

    companion object {
        /**
         * Null arguments are still stored under their keys, because bundleOf accepts null values.
         */
        fun newIntent(context: Context, referralProgramDetails: ReferralProgramDetails?, remainingInvites: Int?) =
                Intent(context, InviteContactsActivityNew::class.java).putExtras(
                        bundleOf(
                                "ARG_ACTIVE_REFERRAL_DETAIL_MODEL" to referralProgramDetails,
                                "ARG_REMAINING_INVITES" to remainingInvites
                        )
                )
    }
}

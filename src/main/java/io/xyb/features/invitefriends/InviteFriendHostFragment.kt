/*
 * Inflates the invite host layout through LayoutFragment, then tints whatever holds that view; if
 * the parent is absent or not a ViewGroup, the as? cast yields null and nothing is tinted.
 * It shows the customer's invite code, the invites left (as the opener passed them, else the backend's count) and the
 * initials of the friends invited, from the backend, and shares the invite code. A load that fails
 * shows the generic error snackbar.
 */
package io.xyb.features.invitefriends

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import design.DesignAttrs
import domain.Inquiry
import io.xyb.R
import io.xyb.features.invitefriends.di.InviteFriendsEntryPoint
import io.xyb.features.invitefriends.inviteandearn.referralsinitials.ReferralsInitialsView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import referral.ReferralProgramDetails2
import theming.getThemeColor
import viewutils.showErrorSnackbar

class InviteFriendHostFragment : LayoutFragment(InviteLayouts.HOST) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paint the hosting container with the themed background color
        (view.parent as? ViewGroup)?.setBackgroundColor(getThemeColor(requireContext(), DesignAttrs.SCREEN_BACKGROUND))
        val repository = EntryPointAccessors.fromApplication(requireContext(), InviteFriendsEntryPoint::class.java).referralRepository()
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { repository.programDetails() to repository.invitedFriends() }
                .onSuccess { (details, friends) -> show(view, details, friends) }
                .onFailure { if (it is CancellationException) throw it else view.showErrorSnackbar() }
        }
    }

    private fun show(view: View, details: ReferralProgramDetails2, friends: Inquiry) {
        view.requireViewById<TextView>(R.id.inviteCode).text = getString(R.string.invite_friends_code, details.inviteCode)
        // The count the opener passed in wins over the backend's.
        val remaining = arguments?.get(ARG_REMAINING_INVITES) as? Int ?: friends.remainingInvites ?: 0
        view.requireViewById<TextView>(R.id.remainingInvites).text = getString(R.string.invite_friends_remaining, remaining)
        with(view.requireViewById<View>(R.id.shareInvite)) {
            isEnabled = true
            setOnClickListener { share(details.inviteCode) }
        }
        val initials = friends.invitedFriends.map { friend ->
            friend.name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1) }.uppercase()
        }
        with(view.requireViewById<ReferralsInitialsView>(R.id.referralsInitials)) {
            setupFirstInitials(initials.getOrNull(0))
            setupSecondInitials(initials.getOrNull(1))
            setupThirdInitials(initials.getOrNull(2))
            setupFourthInitials(initials.getOrNull(3))
            setupFifthInitials(initials.getOrNull(4))
        }
    }

    private fun share(inviteCode: String?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_share_text, inviteCode))
        startActivity(Intent.createChooser(send, getString(R.string.invite_friends_share)))
    }

    private companion object {
        const val ARG_REMAINING_INVITES = "ARG_REMAINING_INVITES"
    }
}

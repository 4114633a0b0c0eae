/*
 * Gives short names to the drawable and colour resource ids that the messenger's agent photos and
 * status use.
 */
package ye

import io.xyb.R

/** The agent photo's drawables. */
object AttachmentResources {
    val ic_dixa_agent_photo_mask = R.drawable.ic_dixa_agent_photo_mask
    val ic_dixa_unassigned_agent_photo_mask = R.drawable.ic_dixa_unassigned_agent_photo_mask
    val ic_mim_chat_bot_avatar = R.drawable.ic_mim_chat_bot_avatar
}

/** The agent photo's colours. */
object ColorIds {
    /**
     * Five photo colours, plus the offline status colour below, each held as a colour resource id.
     */
    val agent_photo_color_1 = R.color.dixa_agent_photo_color_1
    val agent_photo_color_2 = R.color.dixa_agent_photo_color_2
    val agent_photo_color_3 = R.color.dixa_agent_photo_color_3
    val agent_photo_color_4 = R.color.dixa_agent_photo_color_4
    val agent_photo_color_5 = R.color.dixa_agent_photo_color_5
    val agent_status_offline = R.color.dixa_agent_status_offline
}

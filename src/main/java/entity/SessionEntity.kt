package entity

import io.xyb.domainsession.session.model.UserStatus
import r80.NotificationActionReceiver
import java.util.Date

/** A started session: its data, the user's status, the analytics token, the server time and the message code. */
data class SessionEntity(
    val sessionData: NotificationActionReceiver?,
    val userStatus: UserStatus?,
    val analyticsToken: String,
    val serverTime: Date?,
    val message: Int
)

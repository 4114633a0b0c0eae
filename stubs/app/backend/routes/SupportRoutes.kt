// Stand-in for the bank's backend: the support chat's messenger token for the signed-in user.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.ok
import java.security.MessageDigest

class SupportRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        // The token that names this user to the messenger service: the same user always gets the same one.
        routes.post("client/dixa/messenger/init") {
            val digest = MessageDigest.getInstance("SHA-256").digest("messenger:${state.username}".toByteArray())
            ok(mapOf("status" to "success", "userIdentifierToken" to digest.joinToString("") { "%02x".format(it) }))
        }
    }
}

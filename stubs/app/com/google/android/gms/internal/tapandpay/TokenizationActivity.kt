// Stand-in for the Google Pay wallet on the device (Play services are absent): takes a pushed card into a session, then tokenizes it.
package com.google.android.gms.internal.tapandpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest
import com.google.android.gms.tapandpay.issuer.PushProvisionResult
import java.security.MessageDigest
import java.util.UUID

/**
 * Step create keeps the request under a new session id and returns that id; step complete takes the session's card
 * into the wallet: a card seen before keeps its token (EXISTING), a new one gets a new token id. No UI.
 */
class TokenizationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (intent.getStringExtra(EXTRA_STEP)) {
            STEP_CREATE -> {
                val request = IntentCompat.getParcelableExtra(intent, EXTRA_REQUEST, CreatePushProvisionSessionRequest::class.java)
                if (request == null) setResult(RESULT_CANCELED) else {
                    val id = UUID.randomUUID().toString()
                    sessions[id] = request
                    setResult(RESULT_OK, Intent().putExtra("extra_tokenization_session_id", id))
                }
            }
            STEP_COMPLETE -> {
                val request = sessions.remove(intent.getStringExtra(EXTRA_SESSION_ID))
                if (request == null) setResult(RESULT_CANCELED) else setResult(RESULT_OK, tokenize(request))
            }
        }
        finish()
    }

    private fun tokenize(request: CreatePushProvisionSessionRequest): Intent {
        val card = MessageDigest.getInstance("SHA-256").digest(request.encryptedCardData.toByteArray())
            .joinToString("") { "%02x".format(it) }
        val existing = tokens[card]
        val tokenId = existing ?: "tok-${UUID.randomUUID().toString().replace("-", "").take(20).uppercase()}"
        tokens[card] = tokenId
        return Intent()
            .putExtra("extra_token_result", if (existing == null) PushProvisionResult.TokenResult.NEW_TOKEN else PushProvisionResult.TokenResult.EXISTING_TOKEN)
            .putExtra("extra_card_result", if (existing == null) PushProvisionResult.CardResult.NEW_CARD else PushProvisionResult.CardResult.EXISTING_CARD)
            .putExtra("extra_issuer_token_id", tokenId)
    }

    companion object {
        const val EXTRA_STEP = "step"
        const val EXTRA_REQUEST = "request"
        const val EXTRA_SESSION_ID = "session_id"
        const val STEP_CREATE = "create"
        const val STEP_COMPLETE = "complete"

        /** The device's one wallet, its open sessions and its tokens by card. */
        val walletId: String = UUID.randomUUID().toString()
        private val sessions = mutableMapOf<String, CreatePushProvisionSessionRequest>()
        private val tokens = mutableMapOf<String, String>()

        fun hasSession(id: String?) = id in sessions
    }
}

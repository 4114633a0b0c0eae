// Stand-in for play-services-tapandpay (not served): the push-provisioning request, session and result types.
package com.google.android.gms.tapandpay.issuer

import android.os.Parcelable
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.tapandpay.zzax
import kotlinx.parcelize.Parcelize

/** The issuer's opaque payment card, as its backend encrypted it for the wallet. */
@Parcelize
class CreatePushProvisionSessionRequest(
    val encryptedCardData: String,
    val authData: String,
    val ephemeralPublicKey: String?,
) : Parcelable

class PushProvisionSessionContext(val serverSessionId: String, val walletId: String)

class PushProvisionResult private constructor(
    val tokenResult: Int,
    val cardResult: Int,
    val issuerTokenId: String?,
    val errors: List<ApiException>,
) {
    constructor(tokenResult: Int, cardResult: Int, issuerTokenId: String?, error: ApiException?) :
        this(tokenResult, cardResult, issuerTokenId, listOfNotNull(error))

    constructor(tokenResult: Int, cardResult: Int, issuerTokenId: String?, errors: zzax<ApiException>) :
        this(tokenResult, cardResult, issuerTokenId, errors as List<ApiException>)

    object TokenResult {
        const val NO_TOKEN = 0
        const val NEW_TOKEN = 1
        const val EXISTING_TOKEN = 2
    }

    object CardResult {
        const val NO_CARD = 0
        const val NEW_CARD = 1
        const val EXISTING_CARD = 2
    }
}

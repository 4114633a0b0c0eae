/*
 * Signs the user in: asks the backend for a login challenge for this device's public key, then sends the passcode.
 * A wrong passcode answers 401 with the attempts left; an account locked by too many answers 423.
 */
package io.xyb.features.launcher.login.login

import android.content.Context
import android.util.Base64
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import io.xyb.datasession.login.LoginApi
import io.xyb.datasession.login.LoginChallengeRequest
import io.xyb.datasession.login.LoginRequest
import io.xyb.datasession.login.LoginResponse
import java.security.KeyPairGenerator
import javax.inject.Inject
import retrofit2.HttpException
import session.Inquiry

class LoginRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val loginApi: LoginApi,
    private val session: Inquiry,
    private val moshi: Moshi,
) {
    private val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)

    sealed class Result {
        object Success : Result()
        data class WrongPasscode(val attemptsLeft: Int) : Result()
        object OnHold : Result()
    }

    suspend fun login(passcode: String): Result {
        loginApi.getLoginChallenge(LoginChallengeRequest(device = null, publicKey = publicKey()))
        return try {
            val response = loginApi.login(LoginRequest(passcode, System.currentTimeMillis()))
            session.start(response.quaritecReference, checkNotNull(response.accessToken) { "Login gave no token" })
            Result.Success
        } catch (e: HttpException) {
            when (e.code()) {
                401 -> Result.WrongPasscode(errorBody(e)?.attempts ?: 0)
                423 -> Result.OnHold
                else -> throw e
            }
        }
    }

    private fun errorBody(e: HttpException): LoginResponse? =
        e.response()?.errorBody()?.string()?.let { moshi.adapter(LoginResponse::class.java).fromJson(it) }

    /** This device's public key, made once and kept. */
    private fun publicKey(): String = prefs.getString(KEY_PUBLIC, null) ?: Base64.encodeToString(
        KeyPairGenerator.getInstance("EC").generateKeyPair().public.encoded,
        Base64.NO_WRAP,
    ).also { prefs.edit().putString(KEY_PUBLIC, it).apply() }

    private companion object {
        const val KEY_PUBLIC = "public_key"
    }
}

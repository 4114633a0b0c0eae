/*
 * Declares the messenger's HTTP endpoints for Retrofit to implement: exchanging a request for a
 * session token, reading settings, listing conversations and one conversation's history, and
 * uploading files. Each call is a suspend function that returns the decoded body, so a non-2xx
 * response surfaces as a thrown HttpException rather than as a return value.
 */
package com.belretec.messenger.network

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto
import com.belretec.messenger.auth.data.entity.SessionTokenResponseDto
import com.belretec.messenger.chat.data.entity.ConversationHistoryDto
import com.belretec.messenger.chat.data.model.FileUploadResponse
import com.belretec.messenger.chat.domain.entity.PreSignedUrl
import com.belretec.messenger.frontpage.data.entity.AllConversationsDto
import com.belretec.messenger.settings.data.entity.SettingsDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** The messenger service's REST calls. */
internal interface MessengerApi {
    @POST("auth/session")
    suspend fun sessionToken(@Body request: SessionTokenRequestDto): SessionTokenResponseDto

    @GET("settings")
    suspend fun settings(): SettingsDto

    @GET("conversations")
    suspend fun conversations(): AllConversationsDto

    /**
     * Retrofit fills {id} from conversationId and URL-encodes it.
     */
    @GET("conversations/{id}/history")
    suspend fun history(@Path("id") conversationId: String): ConversationHistoryDto

    /**
     * The file name travels as the "name" query parameter, and this POST sends no request body.
     */
    @POST("uploads")
    suspend fun preSignedUrl(@Query("name") name: String): PreSignedUrl

    /** The presigned POST: the form fields it was given, then the file. */
    @Multipart
    @POST
    suspend fun upload(
        @Url url: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part,
    ): FileUploadResponse
}

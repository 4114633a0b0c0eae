/*
 * Retrofit suspend call that POSTs a Request body to logout and returns the base response.
 */
package io.xyb.datasession.logout

import io.xyb.datacommon.model.Request
import api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LogoutApi {
    @POST("logout")
    suspend fun logout(
        @Body
        request: Request,
    ): ApiResponse.BaseResponse
}

package api

import base.BaseResponse.Companion.SUCCESS
import com.squareup.moshi.JsonClass

/** Envelope of a backend reply read without an entity: the adapters set [message] and [status]. */
@JsonClass(generateAdapter = true)
open class ApiResponse {
    var message: Int? = null
    var status: String? = null

    val isSuccess: Boolean get() = status.equals(SUCCESS, ignoreCase = true)

    val exception: Throwable get() = ApiException(status, message)

    @JsonClass(generateAdapter = true)
    open class BaseResponse : ApiResponse()

    class ApiException(val status: String?, val code: Int?) :
        Exception("Request failed with status $status and message $code")
}

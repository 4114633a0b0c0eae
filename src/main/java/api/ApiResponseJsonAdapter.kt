package api

import base.EnvelopeJsonAdapter
import com.squareup.moshi.Moshi

/** Envelope adapter for [ApiResponse] and its variant, found by Moshi under their generated names. */
open class ApiEnvelopeJsonAdapter<T : ApiResponse>(moshi: Moshi, create: () -> T) : EnvelopeJsonAdapter<T>(moshi, create) {
    override fun T.read() = message to status

    override fun T.write(message: Int?, status: String?) {
        this.message = message
        this.status = status
    }
}

class ApiResponseJsonAdapter(moshi: Moshi) : ApiEnvelopeJsonAdapter<ApiResponse>(moshi, ::ApiResponse)

class ApiResponse_BaseResponseJsonAdapter(moshi: Moshi) : ApiEnvelopeJsonAdapter<ApiResponse.BaseResponse>(moshi, { ApiResponse.BaseResponse() })

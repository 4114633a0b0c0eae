package verification

import api.ApiResponse

/** The reply to a code check; the wrong-code reply also carries how often the code may be resent. */
abstract class VerifyCodeResult : ApiResponse.BaseResponse()

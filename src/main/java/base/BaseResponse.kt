package base

import api.ApiResponse
import com.squareup.moshi.JsonClass

/**
 * Envelope of every backend reply: the adapters set [message] (a code) and [status] after
 * construction; [toEntity] maps the payload to its domain entity.
 */
abstract class BaseResponse<T> {
    var message: Int? = null
    var status: String? = null

    abstract fun toEntity(): T

    fun isSuccess(): Boolean = status.equals(SUCCESS, ignoreCase = true)

    /** The same check read as a property. */
    val isSuccess: Boolean
        @JvmName("isSuccessful") get() = isSuccess()

    val exception: Throwable get() = ApiResponse.ApiException(status, message)

    /** Replies that carry no entity. */
    @JsonClass(generateAdapter = true)
    open class Simple : BaseResponse<Unit>() {
        override fun toEntity() = Unit
    }
    @JsonClass(generateAdapter = true)
    open class Empty : Simple()
    @JsonClass(generateAdapter = true)
    open class EmptyResponse : Simple()
    @JsonClass(generateAdapter = true)
    open class Default : Simple()
    @JsonClass(generateAdapter = true)
    open class GenericResponse : Simple()
    @JsonClass(generateAdapter = true)
    open class Basic : Simple()
    @JsonClass(generateAdapter = true)
    open class NoEntity : Simple()
    @JsonClass(generateAdapter = true)
    open class Body : Simple()
    @JsonClass(generateAdapter = true)
    open class Plain : Simple()
    @JsonClass(generateAdapter = true)
    open class Untyped : Simple()
    @JsonClass(generateAdapter = true)
    open class WithoutEntity : Simple()

    companion object {
        const val SUCCESS = "success"
    }
}

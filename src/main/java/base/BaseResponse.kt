package base

import api.ApiResponse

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
    open class Simple : BaseResponse<Unit>() {
        override fun toEntity() = Unit
    }
    open class Empty : Simple()
    open class EmptyResponse : Simple()
    open class Default : Simple()
    open class GenericResponse : Simple()
    open class Basic : Simple()
    open class NoEntity : Simple()
    open class Body : Simple()
    open class Plain : Simple()
    open class Untyped : Simple()
    open class WithoutEntity : Simple()

    companion object {
        const val SUCCESS = "success"
    }
}

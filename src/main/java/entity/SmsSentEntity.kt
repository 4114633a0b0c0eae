package entity

/** How often a code was resent and retried. */
data class SmsSentEntity(val resendCount: Int, val retryCount: Int)

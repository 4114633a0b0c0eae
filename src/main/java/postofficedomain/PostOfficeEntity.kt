/*
 * Holds a post office status, whose only value is UNKNOWN.
 */
package postofficedomain

data class PostOfficeEntity(
    val status: PostOfficeEntity.Status
) {
    enum class Status { UNKNOWN }
}

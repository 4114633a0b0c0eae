/*
 * A virtual card's id, front and back images, and a required issue type.
 */
package entity

data class VirtualCardEntity(
    val cardId: Long?,
    val frontImage: String?,
    val backImage: String?,
    val issueType: VirtualCardEntity.IssueType
) {
    /**
     * UNKNOWN is the only issue type.
     */
    enum class IssueType { UNKNOWN }
}

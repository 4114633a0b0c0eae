/*
 * A business roadblock: its type, references, company, bank account details and email.
 */
package qx

data class BusinessRoadblockEntity(
    val type: RoadblockType,
    val businessRef: String?,
    val personalRef: String?,
    val companyName: String?,
    val sortCode: String?,
    val accountNumber: String?,
    val email: String?
)

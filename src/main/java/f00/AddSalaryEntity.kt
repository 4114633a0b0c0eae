/*
 * Bank details for adding a salary; every field may be null.
 */
package f00

data class AddSalaryEntity(
    val accountHolderName: String?,
    val accountNumber: String?,
    val bankAddress: String?,
    val sortCode: String?
)

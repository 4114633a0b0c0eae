/*
 * The reference type is required, while the account number, sort code and IBAN may each be null.
 */
package entity

data class AccountReferenceEntity(
    val type: AccountReferenceType,
    val accountNumber: String?,
    val sortCode: String?,
    val iban: String?
)

/*
 * An account holder's first name, last name and customer reference, all required.
 */
package entity

data class AccountHoldersEntity(val firstName: String, val lastName: String, val quaritecReference: String)

/*
 * A creditor's name and account reference, both nullable.
 */
package entity

data class CreditorAccountEntity(val name: String?, val accountReference: AccountReferenceEntity?)

package entity

/** The account a pot is linked to. */
data class LinkedAccountEntity(val accountNumber: String)

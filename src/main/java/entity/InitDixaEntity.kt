package entity

/** The token that identifies the user to the support chat. */
data class InitDixaEntity(val token: String)

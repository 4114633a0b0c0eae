package entity

/** The secret the support chat logs in with. */
data class AdaLoginEntity(val secret: String)

package entity

/** A registered client: its authorization header value and reference. */
data class RegisterClientEntity(val authentication: String, val quaritecReference: String)

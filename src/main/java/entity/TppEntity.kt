package entity

/** The third-party provider asking for an open-banking consent. */
data class TppEntity(val name: String?, val logoUrl: String?)

package entity

/** A started account closure and the phone number its code went to. */
data class CloseAccountEntity(val phoneNumber: String?, val closureId: String?)

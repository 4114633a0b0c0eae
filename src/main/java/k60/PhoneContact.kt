package k60

/** The phone book entry a contact was matched with. */
data class PhoneContact(val name: String?, val phoneNumber: String?)

package m90

/** A dialog a notification shows. */
data class Inquiry(val title: String?, val description: String?)

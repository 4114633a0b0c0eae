package faqentity

/** A help centre category. */
data class FaqCategory(val id: String, val name: String, val description: String, val position: Int)

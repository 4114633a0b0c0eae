package faq

/** A help category. */
data class FaqCategory(val id: String, val title: String)

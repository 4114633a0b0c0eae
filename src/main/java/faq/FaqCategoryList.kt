package faq

/** A page of help categories. */
data class FaqCategoryList(val page: Int, val pageCount: Int, val categories: List<FaqCategory>)

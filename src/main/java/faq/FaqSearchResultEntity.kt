package faq

/** A help article found by a search. */
data class FaqSearchResultEntity(
    val id: String,
    val categoryId: String,
    val title: String,
    val url: String,
    val summary: String,
    val tags: List<String>
)

package faq

/** A help article. */
data class Article(
    val id: String,
    val categoryId: String,
    val title: String,
    val url: String,
    val tags: List<String>
)

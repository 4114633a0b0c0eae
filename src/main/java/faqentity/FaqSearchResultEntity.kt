package faqentity

/** A help centre article found by a search. */
data class FaqSearchResultEntity(
    val id: String,
    val sectionId: String,
    val title: String,
    val body: String,
    val snippet: String,
    val labels: List<String>
)

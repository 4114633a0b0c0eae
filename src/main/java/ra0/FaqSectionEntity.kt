package ra0

/** A section of a help category, under a parent section when it has one. */
data class FaqSectionEntity(
    val id: String,
    val categoryId: String,
    val name: String,
    val description: String,
    val parentSectionId: String?
)

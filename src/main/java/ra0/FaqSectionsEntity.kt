package ra0

/** The sections of a help category. */
data class FaqSectionsEntity(val sections: List<FaqSectionEntity>)

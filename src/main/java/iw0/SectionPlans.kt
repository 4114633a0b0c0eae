package iw0

import q30.PriceGroup

object SectionPlans {
    /** The price groups of a section's plans, in order; null for no section. */
    fun fromSection(section: SectionModel?): List<PriceGroup?>? = section?.plans?.map { it.priceGroup }
}

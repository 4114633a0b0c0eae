package insurance

/** The insurance item a plan info card tells of; nothing in the app names one yet. */
enum class InsuranceItemType

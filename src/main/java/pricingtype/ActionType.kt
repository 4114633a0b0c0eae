package pricingtype

/** How a plan's main action shows: a button or a link. */
enum class ActionType { BUTTON, LINK }

package dw0

/** The plan the customer had before a change, with its allowances by type. */
class OldPlanModel(
    val name: String?,
    val allowances: Map<AllowanceItemType, String> = emptyMap()
)

package entity

/** A currency the customer may open a new joint account in. */
data class PossibleNewJointAccountEntity(val currency: String)

package entity

import domain.PossibleAccountEntity

/** The accounts the customer may still open. */
typealias AdditionalAccounts = List<PossibleAccountEntity>

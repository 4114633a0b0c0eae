package entitlement

import h40.AccountEntity

/** An account the customer selected or was offered: its currency and coordinate country. */
class AccountSelectionEntity(
    accountCurrency: String?,
    val coordinateCountry: String?
) : AccountEntity(accountCurrency)

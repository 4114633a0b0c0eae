package hu0

/** A spending transaction as the money-management screens show it: the data layer's spending transaction entity. */
typealias SpendingTransactionModel = l10.ViewAction

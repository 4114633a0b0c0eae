package k30

/** Outcome of an action that completes with no value. */
sealed class CompletedInvoiceState {
    data object Done : CompletedInvoiceState()
}

/*
 * What the statement host's intents and layout are built from: its layout, its intent flags and the routes
 * that pick the first screen.
 */
package io.xyb.features.statement

import io.xyb.R

object StatementLayout {
    val ACTIVITY = R.layout.activity_statement
}

object StatementFlags {
    const val DEFAULT = 0
}

object StatementTypes {
    const val FEE = "statement_request"
    const val PAYMENT = "statement_payment"
}

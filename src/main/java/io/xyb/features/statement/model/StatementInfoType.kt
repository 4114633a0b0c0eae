/*
 * Maps each statement kind to the label text it carries.
 */
package io.xyb.features.statement.model

enum class StatementInfoType(val infoType: String) {
    ACCOUNT_STATEMENT("Account statement"),
    FEE_STATEMENT("Fee statement")
}

package dw0

/** The allowances a plan lists, in the order the screen asks for them. */
enum class AllowanceItemType {
    ATM, ATM_OLD_PLAN, CASH_TOP_UP, FOREIGN_CARD_PAYMENTS, INCOMING_FX
}

/*
 * The DepositInput view's layout attributes.
 */
package io.xyb.features.deposits

/**
 * Exposes the DepositInput styleable array and the indexes of its four attributes within it, for
 * reading them from obtained attributes.
 */
object DepositInputStyleable {
    val DepositInput: IntArray = R.styleable.DepositInput
    val DepositInput_initialAmount = R.styleable.DepositInput_initialAmount
    val DepositInput_maxLength = R.styleable.DepositInput_maxLength
    val DepositInput_minAmount = R.styleable.DepositInput_minAmount
    val DepositInput_maxAmount = R.styleable.DepositInput_maxAmount
}

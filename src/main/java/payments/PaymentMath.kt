/*
 * Repayment maths of the credit-line calculator: the chosen value is the monthly repayment in whole
 * currency units.
 */
package payments

object PaymentMath {
    fun monthlyPayment(value: Int): Long = value.toLong()
}

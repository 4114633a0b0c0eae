/*
 * A pot with the number of its recurring payments.
 */
package entity

data class PotResponseEntity(val pot: PotEntity, val recurringPaymentsCount: Int)

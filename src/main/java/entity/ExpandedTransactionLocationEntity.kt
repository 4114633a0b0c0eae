/*
 * A longitude and latitude pair, each nullable; longitude comes first in the constructor.
 */
package entity

data class ExpandedTransactionLocationEntity(
    val lng: Double?,
    val lat: Double?
)

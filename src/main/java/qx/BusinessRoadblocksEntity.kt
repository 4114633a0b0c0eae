/*
 * Pairs one business roadblock with how many roadblocks remain, which may be null.
 */
package qx

data class BusinessRoadblocksEntity(val roadblock: BusinessRoadblockEntity, val roadblocksLeft: Int?)

/*
 * Pairs the required residential address with an optional temporary one.
 */
package aw

data class ClientAddresses(val residential: Address.Residential, val temporary: Address.Temporary?)

/*
 * Exposes conversion.ConversionType under the paymenttype package name.
 */
package paymenttype

typealias ConversionType = conversion.ConversionType

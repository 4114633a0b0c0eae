/*
 * Exposes conversion.ConversionType under the paymenttypes package name.
 */
package paymenttypes

typealias ConversionType = conversion.ConversionType

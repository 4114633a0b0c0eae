/*
 * Exposes conversion.ConversionType under the payments package name.
 */
package payments

typealias ConversionType = conversion.ConversionType

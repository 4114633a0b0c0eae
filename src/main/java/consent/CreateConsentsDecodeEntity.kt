/*
 * Pairs a decoded consent request's type with its optional raw data.
 */
package consent

data class CreateConsentsDecodeEntity(val responseType: ResponseType, val data: String?)

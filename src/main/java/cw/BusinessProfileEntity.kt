/*
 * A business's profile, holding only the company name.
 */
package cw

data class BusinessProfileEntity(val companyName: String)

/*
 * The two ways to reach a business: email or phone.
 */
package contact

enum class BusinessContactMethod { EMAIL, PHONE }

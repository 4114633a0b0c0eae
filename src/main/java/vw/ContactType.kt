/*
 * The kinds of contact entry: e-mail, phone, or an unknown kind.
 */
package vw

enum class ContactType { EMAIL, PHONE, UNKNOWN }

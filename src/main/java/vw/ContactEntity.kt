/*
 * A contact entry: its kind, plus a value and prefix that may each be absent.
 */
package vw

data class ContactEntity(val type: ContactType, val value: String?, val prefix: String?)

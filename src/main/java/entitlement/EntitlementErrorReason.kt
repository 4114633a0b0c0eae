/*
 * Why the backend no longer lets this app version in.
 */
package entitlement

enum class EntitlementErrorReason { APP_VERSION_NOT_SUPPORTED, OS_VERSION_NOT_SUPPORTED, UNKNOWN }

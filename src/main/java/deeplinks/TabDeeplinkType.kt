/*
 * The screen a deep link into a home tab asks the tab to open first.
 */
package deeplinks

enum class TabDeeplinkType { ACCOUNT_SETTINGS, SETTINGS }

/*
 * Where privacy mode was switched from.
 */
package analytics

enum class PrivacyModeSource { SHORTCUT, SETTINGS, HOME }

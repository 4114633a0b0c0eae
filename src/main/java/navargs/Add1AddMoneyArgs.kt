/*
 * The add-money screen's arguments (generated from its destination in the add-money graph as settings.SettingsArgs).
 */
package navargs

typealias Add1AddMoneyArgs = settings.SettingsArgs

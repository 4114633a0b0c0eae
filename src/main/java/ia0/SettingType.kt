/*
 * The settings package's SettingType, under the name these callers import.
 */
package ia0

typealias SettingType = settings.SettingType

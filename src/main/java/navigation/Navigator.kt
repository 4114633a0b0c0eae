/*
 * The app's navigator (package navigator), under the name these callers use.
 */
package navigation

typealias Navigator = navigator.Navigator

/*
 * The app's navigator (package navigator), under the name these callers use.
 */
package routing

typealias Navigator = navigator.Navigator

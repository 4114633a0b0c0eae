/*
 * The dialog helper of package q01, under the name these callers use.
 */
package fragmentutils

typealias FragmentShowUtils = q01.FragmentShowUtils

/*
 * The first padding of a view (package viewutils), under the package these callers import.
 */
package viewpadding

typealias InitialPadding = viewutils.InitialPadding

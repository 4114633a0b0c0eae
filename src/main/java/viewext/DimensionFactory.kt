/*
 * Makes ui's DimensionFactory reachable from package viewext under the same name.
 */
package viewext

typealias DimensionFactory = ui.DimensionFactory

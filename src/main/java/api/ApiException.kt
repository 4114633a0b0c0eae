/*
 * Gives common.ApiException the name ApiException in package api.
 */
package api

typealias ApiException = common.ApiException

/*
 * The account header of package accounts, under the name the edit-contact screen uses.
 */
package oj0

typealias AccountHeaderModel = accounts.AccountHeader

/*
 * Gives entity.OfflineBalanceEntity a name in this package; it is not a new type.
 */
package ja0

typealias OfflineBalanceEntity = entity.OfflineBalanceEntity

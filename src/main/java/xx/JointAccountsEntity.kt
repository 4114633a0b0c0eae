/*
 * Wraps joint account data, which may be absent.
 */
package xx

import jointaccountdomain.JointAccountData

data class JointAccountsEntity(val jointAccountDataEntity: JointAccountData?)

/*
 * An enabled flag, the joint account references, and the currencies that new joint accounts could
 * be opened in.
 */
package entity

data class JointAccountInfoEntity(
    val jointAccountEnabled: Boolean,
    val jointAccountReferences: List<String>,
    val possibleNewAccounts: List<PossibleNewJointAccountEntity>
)

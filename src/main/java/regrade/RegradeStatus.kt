/*
 * The state of an account regrade: none, pending, approved or rejected.
 */
package regrade

enum class RegradeStatus { NONE, PENDING, APPROVED, REJECTED }

/*
 * Why a joint-account invitation cannot go ahead; the invite error screen reads it from its arguments.
 */
package io.xyb.domainaccounts.jointaccount.eligibility.model

enum class JointInviteErrorType { NOT_ELIGIBLE, INVITATION_EXPIRED, TEMPORARILY_BLOCKED, GENERIC }

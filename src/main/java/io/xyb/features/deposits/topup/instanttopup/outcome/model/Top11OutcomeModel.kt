/*
 * The result of a top-up, for the outcome screen.
 */
package io.xyb.features.deposits.topup.instanttopup.outcome.model

import java.io.Serializable

data class Top11OutcomeModel(val isSuccess: Boolean, val amount: String) : Serializable

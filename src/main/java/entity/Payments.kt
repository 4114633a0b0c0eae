/*
 * Domain side of the payment features: contact address, dynamic field options, move money, the
 * strong customer authentication challenge, and the base of the action request payloads.
 */
package entity

import gu.ActionPayload

data class AddressEntity(
    val city: String?,
    val postCode: String?,
    val address: String?,
    val neighbourhood: String?,
    val country: String?,
    val state: String?
)

data class InputOptionEntity(val key: String)

data class OptionDecorationEntity(val dpInputKey: String, val localizedName: String)

class MoveMoneyEntity

enum class ScaResult { APPROVED, DECLINED, EXPIRED, UNKNOWN }

data class ScaChallenge(val id: String, val result: ScaResult, val wasCardUnlocked: Boolean)

/** An action request payload that maps to no entity of its own. */
abstract class EntityMappable<T> : ActionPayload() {
    abstract fun toEntity(): T?
}

/*
 * Models a client address as residential or temporary; both variants hold the same string
 * components and the time of their last edit, and the sealed base lets a when cover both.
 */
package aw

import java.util.Date

sealed class Address {
    abstract val components: Components
    abstract val editTime: Date

    data class Residential(override val components: Components, override val editTime: Date) : Address()

    data class Temporary(override val components: Components, override val editTime: Date) : Address()

    data class Components(
        val fullAddress: String,
        val state: String,
        val house: String,
        val street: String,
        val postCode: String,
        val city: String,
        val country: String,
        val apartmentNumber: String
    )
}

package io.xyb.domainonboarding.kyc.address.model

/** Which address is being changed; matched by name, RESIDENTIAL otherwise. */
enum class ChangeAddressType {
    RESIDENTIAL,
    CORRESPONDENCE
}

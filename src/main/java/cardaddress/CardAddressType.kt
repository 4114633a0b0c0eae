package cardaddress

/** Where a card is delivered, sent by name. */
enum class CardAddressType {
    HOME, BUSINESS
}

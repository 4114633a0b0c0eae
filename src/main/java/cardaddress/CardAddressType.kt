package cardaddress

class CardAddressType

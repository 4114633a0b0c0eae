package consent

/** Which consent a decoded request asks for, and so how its data reads. */
enum class ResponseType { AIS, CBPII, PIS, UNKNOWN }

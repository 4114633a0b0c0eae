package common

/** Which amount of a move between accounts is fixed: the one sent or the one received. */
enum class FixedSide { FROM, TO }

package passcode

import java.util.Date

/** Until when changing the passcode is blocked; null when it is allowed. */
data class PasscodeChangeAllowed(val blockExpires: Date?)

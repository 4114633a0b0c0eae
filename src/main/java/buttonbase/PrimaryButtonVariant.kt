package buttonbase

/** A primary button that styles its own enabled state. */
interface PrimaryButtonVariant

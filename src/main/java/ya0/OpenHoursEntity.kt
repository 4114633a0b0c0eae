package ya0

/** Whether support is open, whether its chat is open or busy, and when it opens next. */
data class OpenHoursEntity(val openHours: Boolean, val isChatOpen: Boolean, val isBusy: Boolean, val nextOpenDate: String?)

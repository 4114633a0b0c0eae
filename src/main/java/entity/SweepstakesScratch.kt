package entity

import za0.ViewAction

/** A scratch card to show. */
data class SweepstakesScratch(val data: ViewAction)

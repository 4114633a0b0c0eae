package entity

import za0.SweepstakeStatsEntity

/** The customer's sweepstakes statistics. */
data class Inquiry(val data: SweepstakeStatsEntity)

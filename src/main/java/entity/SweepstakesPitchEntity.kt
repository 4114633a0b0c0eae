package entity

/** The sweepstakes pitch. */
data class SweepstakesPitchEntity(val data: SweepstakesPitchDataEntity)

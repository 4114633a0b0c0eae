package entity

/** An identity verification applicant and its session. */
data class ApplicantIdEntity(val applicantId: String, val sessionToken: String?, val motionEnabled: Boolean)

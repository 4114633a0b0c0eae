package entity

import io.xyb.domainonboarding.kyc.entitlement.model.ManualReviewReason

/** Why the application is under manual review. */
data class ManualReview(val reason: ManualReviewReason)

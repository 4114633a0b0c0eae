package h40

import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

/** An identity verification workflow run and the SDK token that opens it. */
data class WorkflowRunEntity(
    val verificationSdk: VerificationSdk,
    val sdkToken: String,
    val workflowRunId: String
)

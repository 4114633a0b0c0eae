/*
 * Holds the workflow-run data returned for identity verification and converts it into a
 * WorkflowRunEntity. The raw sdk string is turned into a VerificationSdk value.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import h40.WorkflowRunEntity

import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

@JsonClass(generateAdapter = true)
data class WorkflowRunDataResponse(
    @Json(name = "sdk") public val sdk: String,

    @Json(name = "sdk_token") public val sdkToken: String,

    @Json(name = "workflow_run_id") public val workflowRunId: String,
) : EntityConvertible<WorkflowRunEntity> {
  override fun toEntity(): WorkflowRunEntity {
    // The sdk string must match an entry's name exactly, case included. An unrecognised or
    // differently cased string silently falls back to a fixed default rather than failing.
    val verificationSdk = VerificationSdk.all().firstOrNull { it.name == sdk }
        ?: VerificationSdk.ONFIDO_STUDIO
    return WorkflowRunEntity(verificationSdk = verificationSdk, sdkToken = sdkToken,
        workflowRunId = workflowRunId)
  }
}

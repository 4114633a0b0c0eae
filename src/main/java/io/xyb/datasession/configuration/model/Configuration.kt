/*
 * Describes the app configuration the backend sends as JSON and turns it into a
 * ConfigurationEntity for local use. Moshi fills each property from the snake_case key named in
 * its @Json annotation. toEntity then copies most values across unchanged. The pricing and
 * operational blocks are converted through their own toEntity calls. The nested analyticsApi block
 * is flattened into two plain fields: an on/off flag and a chunk size.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import z20.ConfigurationEntity

/**
 * generateAdapter = true makes Moshi generate an adapter for this class, which uses the Kotlin
 * defaults below when a key is missing. Most fields are nullable, so a missing feature flag stays
 * null rather than false, and toEntity passes it to the entity as null. sessionLength is a
 * non-null Long, so a missing key gives 0L, while an explicit JSON null makes Moshi throw during
 * parsing. In toEntity, isAnalyticsEnabled reads analyticsApi, then enabled, then enabled again,
 * and falls back to false if any of those steps is null. For example, an analytics_api block with
 * no enabled object gives false.
 */
@JsonClass(generateAdapter = true)
data class Configuration(
    @Json(name = "analytics_api") val analyticsApi: AnalyticsApi? = null,
    @Json(name = "mixpanel_token") val mixpanelToken: String? = null,
    @Json(name = "support_phone_nr") val supportPhoneNr: String? = null,
    @Json(name = "session_length") val sessionLength: Long = 0L,
    @Json(name = "hard_update_message") val hardUpdateMessage: String? = null,
    @Json(name = "pricing") val pricing: Pricing? = null,
    @Json(name = "operational") val operational: Operational? = null,
    @Json(name = "ip_location") val ipLocation: String? = null,
    @Json(name = "promotions_enabled") val isPromotionsEnabled: Boolean? = null,
    @Json(name = "fee_statements_enabled") val isFeeStatementsEnabled: Boolean? = null,
    @Json(name = "onboarding_card_prepay_enabled") val onboardingCardPrepayEnabled: Boolean? = null,
    @Json(name = "ob_pis_incoming_enabled") val obPisIncomingEnabled: Boolean? = null,
    @Json(name = "ob_ais_incoming_enabled") val obAisIncomingEnabled: Boolean? = null,
    @Json(name = "credit_builder_enabled") val isCreditBuilderEnabled: Boolean? = null,
    @Json(name = "cash_advance_enabled") val isCashAdvanceEnabled: Boolean? = null,
    @Json(name = "biz_accounts_onb_enabled_8_22") val isBizAccountsOnbEnabled822: Boolean? = null,
    @Json(name = "pay_appscam_existing_contact") val isPayAppScamEnabled: Boolean? = null,
    @Json(name = "pay_purpose_existing_contact") val isPayPurposeEnabled: Boolean? = null,
    @Json(name = "dynamic_pricing_globally_enabled") val isDynamicPricingEnabled: Boolean? = null,
    @Json(name = "ada_dixa_enabled") val isAdaDixaEnabled: Boolean? = null,
    @Json(name = "messenger_dixa_enabled") val isDixaMessengerEnabled: Boolean? = null,
    @Json(name = "messenger_dixa_api_key") val dixaMessengerApiKey: String? = null,
    @Json(name = "elevio_api_key") val elevioAPIKey: String? = null,
    @Json(name = "elevio_api_token") val elevioAPIToken: String? = null,
    @Json(name = "elevio_enabled") val isElevioEnabled: Boolean? = null
) : EntityConvertible<ConfigurationEntity> {
    // Analytics stays off with a chunk size of 10 unless the backend sends other values
    override fun toEntity() =
        ConfigurationEntity(
            mixPanelToken = mixpanelToken,
            supportPhoneNr = supportPhoneNr,
            sessionLength = sessionLength,
            hardUpdateMessage = hardUpdateMessage,
            pricing = pricing?.toEntity(),
            operational = operational?.toEntity(),
            ipLocation = ipLocation,
            isPromotionsEnabled = isPromotionsEnabled,
            isAnalyticsEnabled = analyticsApi?.enabled?.enabled ?: false,
            analyticsChunkSize = analyticsApi?.chunkSize ?: 10,
            isFeeStatementsEnabled = isFeeStatementsEnabled,
            onboardingCardPrepayEnabled = onboardingCardPrepayEnabled,
            obPisIncomingEnabled = obPisIncomingEnabled,
            obAisIncomingEnabled = obAisIncomingEnabled,
            isCreditBuilderEnabled = isCreditBuilderEnabled,
            isCashAdvanceEnabled = isCashAdvanceEnabled,
            isBizAccountsOnbEnabled822 = isBizAccountsOnbEnabled822,
            isPayAppScamEnabled = isPayAppScamEnabled,
            isPayPurposeEnabled = isPayPurposeEnabled,
            isAdaDixaEnabled = isAdaDixaEnabled,
            isDixaMessengerEnabled = isDixaMessengerEnabled,
            dixaMessengerApiKey = dixaMessengerApiKey,
            elevioAPIKey = elevioAPIKey,
            elevioAPIToken = elevioAPIToken,
            isElevioEnabled = isElevioEnabled,
            isDynamicPricingEnabled = isDynamicPricingEnabled
        )
}

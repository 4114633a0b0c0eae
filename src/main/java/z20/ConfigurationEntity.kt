package z20

/** App configuration from the backend, as the app uses it. */
data class ConfigurationEntity(
    val mixPanelToken: String?,
    val supportPhoneNr: String?,
    val sessionLength: Long,
    val hardUpdateMessage: String?,
    val pricing: PricingEntity?,
    val operational: OperationalEntity?,
    val ipLocation: String?,
    val isPromotionsEnabled: Boolean?,
    val isAnalyticsEnabled: Boolean,
    val analyticsChunkSize: Int,
    val isFeeStatementsEnabled: Boolean?,
    val onboardingCardPrepayEnabled: Boolean?,
    val obPisIncomingEnabled: Boolean?,
    val obAisIncomingEnabled: Boolean?,
    val isCreditBuilderEnabled: Boolean?,
    val isCashAdvanceEnabled: Boolean?,
    val isBizAccountsOnbEnabled822: Boolean?,
    val isPayAppScamEnabled: Boolean?,
    val isPayPurposeEnabled: Boolean?,
    val isAdaDixaEnabled: Boolean?,
    val isDixaMessengerEnabled: Boolean?,
    val dixaMessengerApiKey: String?,
    val elevioAPIKey: String?,
    val elevioAPIToken: String?,
    val isElevioEnabled: Boolean?,
    val isDynamicPricingEnabled: Boolean?
)

/*
 * A provider link's status, with an expiry date that may be null.
 */
package ty

import java.util.Date

data class ProviderLinkResult(val status: ProviderLinkStatus, val expiryDate: Date?) {
    enum class ProviderLinkStatus { SUCCESS, PENDING, FAILED, UNKNOWN }
}

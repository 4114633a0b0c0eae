/*
 * Where adding the customer's card to Google Pay stands.
 */
package googlepay

class NotificationActionReceiver {
    enum class ProvisioningState { PROVISIONING_AVAILABLE, ALREADY_PROVISIONED, NOT_AVAILABLE }
}

/*
 * What the support chat SDK is set up with: the messenger API key and the environment it talks to.
 */
package customersupport

data class DixaConfig(val apiKey: String, val environment: String)

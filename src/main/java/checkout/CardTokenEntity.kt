/*
 * A card token used at checkout; it holds just the token string.
 */
package checkout

data class CardTokenEntity(
    val token: String
)

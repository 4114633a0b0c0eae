/*
 * A card token from a provider, with its dPanId, TokenStatus and quaritecCardId.
 */
package cardtoken

data class CardTokenEntity(
    val provider: String,
    val dPanId: String,
    val status: TokenStatus,
    val quaritecCardId: Long
)

/*
 * The states a card token can be in; UNKNOWN is the only value.
 */
package cardtoken

enum class TokenStatus {
    UNKNOWN
}

/*
 * Card type enum, with PPS as its only value.
 */
package tz

enum class CardType {
    PPS
}

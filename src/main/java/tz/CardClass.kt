/*
 * Card class enum, with NAMED as its only value.
 */
package tz

enum class CardClass {
    NAMED
}

/*
 * The gift-card screens' base, under the name this package's screens use.
 */
package io.xyb.features.giftcards.howitworks

typealias GiftCardsBaseFragment = io.xyb.features.giftcards.GiftCardsBaseFragment

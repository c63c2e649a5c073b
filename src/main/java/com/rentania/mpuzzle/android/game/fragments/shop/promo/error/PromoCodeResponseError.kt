/*
 * An empty Exception subclass with no message or cause, told apart from other exceptions only by
 * its type.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.promo.error

class PromoCodeResponseError : Exception()

/*
 * Builds a Bounds3 from the ZG2 results b, d, c, a, in that order.
 */
package com.jaldavo.sdk.internal

fun ZG2.toBounds3(): Bounds3 = Bounds3(b(), d(), c(), a())

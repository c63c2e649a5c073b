/*
 * Int wrapper whose private constructor limits instances to the companion's preset constants; only
 * zero and two are reachable from outside.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class IntConstants3 private constructor(val value: Int) {

    companion object {
        private val ZERO = IntConstants3(0)
        private val ONE = IntConstants3(1)
        private val TWO = IntConstants3(2)
        val zero: IntConstants3
            get() = ZERO
        val two: IntConstants3
            get() = TWO
    }
}

/*
 * Inline value wrapper around an Int, with companion constants for zero through three.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class IntConstants(val value: Int) {
  companion object Companion {
    val valueZero: IntConstants = IntConstants(0)

    val valueOne: IntConstants = IntConstants(1)

    val valueTwo: IntConstants = IntConstants(2)

    val valueThree: IntConstants = IntConstants(3)
  }
}

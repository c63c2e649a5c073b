/*
 * Holds four companion flag values, 0 through 3, which makeFlag returns unchanged as Long.
 */
package com.jaldavo.sdk.internal

@InlineValue
class StateFlags2 {
    companion object {
        private fun makeFlag(flag: Long) = flag

        val flag0 = makeFlag(0L)
        val flag1 = makeFlag(1L)
        val flag2 = makeFlag(2L)
        val flag3 = makeFlag(3L)
    }
}

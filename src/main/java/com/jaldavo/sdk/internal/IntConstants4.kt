/*
 * Wraps an Int in an inline value class and names the values zero through three as constants.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class IntConstants4(val value: Int) {
    companion object {
        val Zero = IntConstants4(0)
        val One = IntConstants4(1)
        val Two = IntConstants4(2)
        val Three = IntConstants4(3)
    }
}

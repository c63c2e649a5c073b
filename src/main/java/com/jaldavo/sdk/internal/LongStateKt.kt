/*
 * Wraps the given Long as an initial value in a mutable long holder.
 */
package com.jaldavo.sdk.internal

fun createLongState(value: Long): MutableLongValue {
    return androidx.compose.runtime.c.a(value)
}

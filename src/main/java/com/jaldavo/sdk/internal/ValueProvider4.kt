/*
 * A single-method functional interface, usable as a lambda, that returns a non-null value of any
 * type.
 */
package com.jaldavo.sdk.internal

fun interface ValueProvider4 {
    fun provideValue(): Any
}

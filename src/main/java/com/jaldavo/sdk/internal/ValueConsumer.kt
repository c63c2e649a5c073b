/*
 * Single-method callback that receives one value of type T.
 */
package com.jaldavo.sdk.internal

interface ValueConsumer<T> {
    fun accept(value: T)
}

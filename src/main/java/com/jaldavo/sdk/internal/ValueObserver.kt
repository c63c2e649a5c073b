/*
 * Receives each new value of type T through setValue.
 */
package com.jaldavo.sdk.internal

internal interface ValueObserver<T> {
    fun setValue(newValue: T)
}

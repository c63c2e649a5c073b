/*
 * An EventHandler4 that can also report its current value as Any.
 */
package com.jaldavo.sdk.internal

interface ValueHolder7 : EventHandler4 {
    fun getCurrentValue(): Any
}

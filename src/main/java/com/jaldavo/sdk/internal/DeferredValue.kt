/*
 * Exposes a value together with a flag telling whether it is initialized.
 */
package com.jaldavo.sdk.internal

interface DeferredValue<T> {
    val isInitialized: Boolean
    val value: T
}

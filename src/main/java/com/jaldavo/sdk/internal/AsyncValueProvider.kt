/*
 * Declares a closable resource whose possibly-null value is awaited by suspending.
 */
package com.jaldavo.sdk.internal

interface AsyncValueProvider<T> : ClosableResource {
    suspend fun awaitValue(): T?
}

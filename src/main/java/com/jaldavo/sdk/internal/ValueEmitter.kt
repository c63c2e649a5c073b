/*
 * Suspending sink that accepts values of type T.
 */
package com.jaldavo.sdk.internal

interface ValueEmitter<T> {
    suspend fun emit(value: T)
}

/*
 * Declares a sealed suspending conversion from T to a nullable R.
 */
package com.jaldavo.sdk.internal

sealed class SuspendTransformer<T, R> {
    abstract suspend fun transform(value: T) : R?
}

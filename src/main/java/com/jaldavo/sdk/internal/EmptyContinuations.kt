/*
 * One shared empty array of unit continuations, exposed to Java as a static field.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

internal object EmptyContinuations {
    @JvmField
    val emptyContinuations = arrayOf<Continuation<Unit>>()
}

/*
 * Returns androidx.compose.runtime.a.a(value), typed as an EG2.
 */
package com.jaldavo.sdk.internal

fun mutableFloatState(value: Float): EG2 = androidx.compose.runtime.a.a(value)

/*
 * Compose State of Int that also exposes the value through intValue.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.State

interface IntValueSource : State<Int> {
    val intValue: Int
}

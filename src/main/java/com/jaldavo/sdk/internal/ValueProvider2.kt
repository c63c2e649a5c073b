/*
 * Extends Compose MutableState with access to a ValueComparator of the same type.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

interface ValueProvider2<T> : MutableState<T> {
    fun getSource(): ValueComparator<T>
}

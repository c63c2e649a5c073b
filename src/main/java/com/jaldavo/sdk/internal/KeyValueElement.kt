/*
 * Modifier element carrying a typed key and a value of the same type.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

interface KeyValueElement<T> : Modifier.Element {
    val key: DefaultFactoryLazy<T>
    val value: T
}

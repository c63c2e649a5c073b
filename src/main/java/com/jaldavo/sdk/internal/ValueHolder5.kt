/*
 * Read-only contract that exposes a single value of type T.
 */
package com.jaldavo.sdk.internal

interface ValueHolder5<T> {
    val value: T
}

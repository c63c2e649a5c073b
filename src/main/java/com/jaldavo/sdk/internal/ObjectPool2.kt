/*
 * Defines a generic pool contract where acquire may return null and release reports success.
 */
package com.jaldavo.sdk.internal

interface ObjectPool2<T> {
    fun acquire(): T?
    fun release(instance: T): Boolean
}

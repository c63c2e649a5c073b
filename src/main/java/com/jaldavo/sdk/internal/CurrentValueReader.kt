/*
 * Declares one generic lookup that returns the value whose type the given key carries.
 */
package com.jaldavo.sdk.internal

interface CurrentValueReader {
    fun <T> read(current: AttributeKey2<T>): T
}

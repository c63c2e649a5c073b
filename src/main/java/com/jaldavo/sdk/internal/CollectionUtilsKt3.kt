/*
 * Stack-style helpers over ArrayList that treat the last element as the top; peek and removeLast
 * throw on an empty list.
 */
package com.jaldavo.sdk.internal

internal fun <T> ArrayList<T>.peek(): T = get(size - 1)

internal fun <T> ArrayList<T>.removeLast() = removeAt(lastIndex)

internal fun <T> ArrayList<T>.plusAssign(value: T): Boolean = add(value)

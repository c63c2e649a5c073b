/*
 * Immutable previous/next pair in which the NoValue sentinel, unlike null, marks absence; the
 * with-methods return modified copies.
 */
package com.jaldavo.sdk.internal

class Transition2 @JvmOverloads constructor(val previous: Any? = NoValue, val next: Any? = NoValue) {

    fun hasPrevious() = previous !== NoValue

    fun hasNext() = next !== NoValue

    fun withNext(newNext: Any?) = Transition2(previous, newNext)

    fun withPrevious(newPrevious: Any?) = Transition2(newPrevious, next)
}

/*
 * Infix helper that builds a Pair from the receiver and the argument.
 */
package com.jaldavo.sdk.internal

internal inline infix fun <A, B> A.toPair(that: B): Pair<A, B> {
    return Pair(this, that)
}

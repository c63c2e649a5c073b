/*
 * Provides IntSet factories: a shared empty set, one-element sets built by singleton, and sets
 * presized to the vararg count.
 */
package com.jaldavo.sdk.internal

internal val EMPTY: IntSet = MutableIntSet(0)

internal fun of(element1: Int): IntSet = singleton(element1)

internal fun ofAll(vararg elements: Int): IntSet = MutableIntSet(elements.size).also {
    it.addAll(it.size, elements)
}

internal fun singleton(element1: Int): MutableIntSet = MutableIntSet(1).also { it.add(element1) }

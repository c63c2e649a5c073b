/*
 * Helpers for ObjectSet instances: one shared empty set, a set of two elements, and a new empty
 * set.
 */
package com.jaldavo.sdk.internal

/**
 * A single zero-capacity instance is cast and returned for every element type.
 */
private val EMPTY: ObjectSet<Any?> = ObjectSet<Any?>(0)

public fun <E> emptyScatterSet(): ObjectSetStorage<E> {
    return EMPTY as ObjectSetStorage<E>
}

public fun <E> scatterSetOf(element1: E, element2: E): ObjectSet<E> {
    return ObjectSet<E>(2).apply {
        inlineAdd(element1)
        inlineAdd(element2)
    }
}

public fun <E> newScatterSet(): ObjectSet<E> {
    return ObjectSet()
}

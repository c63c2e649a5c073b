/*
 * createPool returns a new OrderedSetStorage from its no-argument constructor.
 */
package com.jaldavo.sdk.internal

internal fun <E> createPool(): OrderedSetStorage<E> =
    OrderedSetStorage()

private val EMPTY_POOL = OrderedSetStorage<Any?>(0)

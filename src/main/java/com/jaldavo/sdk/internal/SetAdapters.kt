package com.jaldavo.sdk.internal

/**
 * Returns a view of this storage as a [Set].
 */
public fun <T> ObjectSetStorage<T>.asSet(): Set<T> = SetView(this)

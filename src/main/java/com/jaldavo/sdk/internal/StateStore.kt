package com.jaldavo.sdk.internal

/**
 * Returns the value stored for [key], or null when there is none.
 */
fun <T> StateStore.getOrNull(key: StateKey<T>): T? = getOrElseNullable(key) { null }

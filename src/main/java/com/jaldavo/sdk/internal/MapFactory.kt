/*
 * Creates an empty string-keyed map backed by ComputedMap.
 */
package com.jaldavo.sdk.internal

internal fun <Value> createMap(): MutableMap<String, Value> = ComputedMap<Value>()

/*
 * Supplies object-to-int maps; every empty map is one shared instance, cast to the caller's key
 * type.
 */
package com.jaldavo.sdk.internal

private val emptyMap = MutableObjectIntMap<Any>(0)

@Suppress("UNCHECKED_CAST")
fun <K> emptyObjectIntMap() = emptyMap as ObjectIntMap<K>

fun <K> mutableObjectIntMap() = MutableObjectIntMap<K>()

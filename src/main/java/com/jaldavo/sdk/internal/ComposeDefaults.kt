/*
 * Provides createDefault, which builds a new IntIntMap on every call.
 */
package com.jaldavo.sdk.internal

private val defaultInstance = IntIntMap(0)

fun createDefault(): IntIntMap =
    IntIntMap()

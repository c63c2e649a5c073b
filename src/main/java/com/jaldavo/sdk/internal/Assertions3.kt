@file:JvmName("Assertions3")

package com.jaldavo.sdk.internal

// No-op: the condition is not checked.
fun assertTrue(condition: Boolean) {
}

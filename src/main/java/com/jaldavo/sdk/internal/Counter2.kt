/*
 * Declares one operation, addDelta, that receives a signed Long delta.
 */
package com.jaldavo.sdk.internal

interface Counter2 {
    fun addDelta(delta: Long)
}

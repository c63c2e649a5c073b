/*
 * Long value holder that also exposes a direct readLong call.
 */
package com.jaldavo.sdk.internal

interface LongSource : ValueHolder5<Long> {
    fun readLong(): Long
}

/*
 * Holds one BlocksStartTime performance trace in a companion field: create builds a new trace and
 * replaces the stored one, and reset releases the stored trace and clears it.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.PerformanceTraceWrapper

internal class BlocksStartTime : PerformanceTraceWrapper("BlocksStartTime") {

    companion object {
        private var instance: BlocksStartTime? = null

        fun create(): BlocksStartTime {
            instance = BlocksStartTime()
            return instance!!
        }

        fun reset() {
            instance?.let { test -> test.release() }
            instance = null
        }
    }

}

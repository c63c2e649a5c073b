package com.jaldavo.sdk.internal

/**
 * A set of sentinel values.
 */
internal inline class SentinelValues private constructor(private val value: Int) {
    /**
     * Only INVALID is reachable outside; VALID stays private to this class.
     */
    companion object {
        /**
         * A sentinel value representing the invalid.
         */
        val INVALID: SentinelValues = SentinelValues(-1)

        /**
         * A sentinel value representing the valid.
         */
        private val VALID: SentinelValues = SentinelValues(1)
    }
}

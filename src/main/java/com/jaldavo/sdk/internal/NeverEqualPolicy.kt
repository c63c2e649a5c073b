package com.jaldavo.sdk.internal

/**
 * A policy that is never equal.
 */
private object NeverEqualPolicy : ValueComparator<Any?> {
    /**
     * Every pair, even the same reference, compares unequal.
     */
    override fun areEqual(a: Any?, b: Any?) = false
    override fun toString() = "NeverEqualPolicy"
}

/*
 * Mutable integer counter whose value can be read, assigned, incremented or reset.
 */
package com.evrito.feature.offerssystem.domain

interface IntCounter {
    var value : Int
    fun increment()
    fun reset()
}

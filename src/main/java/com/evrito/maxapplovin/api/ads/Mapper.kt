/*
 * Converts a non-null value of type T into a StateInfo.
 */
package com.evrito.maxapplovin.api.ads

interface Mapper<T : Any> {
    fun map(value: T): StateInfo
}

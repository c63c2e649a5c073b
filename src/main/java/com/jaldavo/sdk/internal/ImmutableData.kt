/*
 * Versioned value plus its expected hash. checkIntegrity throws IllegalStateException when the
 * current hashCode (null counts as 0) no longer matches.
 */
package com.jaldavo.sdk.internal

class ImmutableData<T>(
    val value: T,
    private val hash: Int,
    version: Int
) : VersionedState<T>(version) {

    fun checkIntegrity() {
        val valueHash = value?.hashCode() ?: 0
        check(valueHash == hash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
    }
}

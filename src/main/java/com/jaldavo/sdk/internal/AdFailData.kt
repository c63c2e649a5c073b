/*
 * Value holder for an ad failure: an optional network name and an integer code. Equality and
 * hashing use both fields, so matching pairs are treated as one key in sets and maps.
 */
package com.jaldavo.sdk.internal

class AdFailData(
    val network: String?,
    val failCode: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFailData) return false
        if (network != other.network) return false
        if (failCode != other.failCode) return false
        return true
    }

    override fun hashCode(): Int {
        // A null network hashes as 0, so only failCode varies the result.
        var result = network?.hashCode() ?: 0
        result = 31 * result + failCode
        return result
    }

    override fun toString(): String {
        return "AdFailData(network=$network, failCode=$failCode)"
    }
}

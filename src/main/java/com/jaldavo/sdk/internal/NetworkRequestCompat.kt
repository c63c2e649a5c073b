/*
 * Wraps an untyped value that may be a platform NetworkRequest, and bases equality, hash and
 * string form on that value.
 */
package com.jaldavo.sdk.internal

import android.net.NetworkRequest

class NetworkRequestCompat(private val wrapped: Any? = null) {
    fun getNetworkRequest(): NetworkRequest? {
        // The cast is unchecked: a null value yields null, and a value that is not a
        // NetworkRequest throws ClassCastException.
        return wrapped as NetworkRequest?
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode(): Int {
        // A null wrapped value hashes to 0, which matches equals treating two null wrappers as
        // equal.
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        val TAG = Logger3.tagWithPrefix("NetworkRequestCompat")
    }
}

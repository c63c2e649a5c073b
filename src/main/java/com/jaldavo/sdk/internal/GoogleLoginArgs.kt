/*
 * Carries the network, code and main flag of a login request, with a Gson name for each field, and
 * compares instances by value.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import api.LoginNetwork

internal class GoogleLoginArgs(
    @SerializedName("network")
    private val network: LoginNetwork,
    @SerializedName("code")
    private val code: String,
    @SerializedName("main")
    private val main: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleLoginArgs) return false

        if (network != other.network) return false
        if (code != other.code) return false
        if (main != other.main) return false

        return true
    }

    /**
     * Combines the three fields in the order equals checks them, multiplying by 31 at each step,
     * so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = network.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + main.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoginGoogleRequestArgs(network=$network, code=$code, main=$main)"
    }
}

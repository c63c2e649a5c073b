/*
 * Wraps a single code string as social login data, with value equality and hashing based on that
 * code alone.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.loginserver.SocialLoginData

class GoogleLoginData (
    val code: String,
) : SocialLoginData() {

    /**
     * Two instances are equal only when both are GoogleLoginData with the same code; no state from
     * SocialLoginData is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleLoginData) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        return "LoginGoogleData(code=$code)"
    }
}

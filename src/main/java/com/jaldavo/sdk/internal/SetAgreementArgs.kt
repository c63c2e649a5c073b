/*
 * Request body carrying a GDPR status under the JSON key gdpr_status, with equality, hash and text
 * form based on that one value.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class SetAgreementArgs(@SerializedName("gdpr_status") private val gdprStatus: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetAgreementArgs) return false
        if (gdprStatus != other.gdprStatus) return false
        return true
    }

    override fun hashCode(): Int {
        return gdprStatus.hashCode()
    }

    override fun toString(): String =
        "SetAgreementArgs(gdprStatus=$gdprStatus)"
}

/*
 * Holds a connection step and an optional selected id as a Serializable value, with equality and
 * hashing based on both fields.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class BelviBexState(
    var step: ConnectionState,
    private var selectedBelviBexId: String?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelviBexState) return false

        if (step != other.step) return false
        if (selectedBelviBexId != other.selectedBelviBexId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = step.hashCode()
        // A null id hashes as 0. For example, a step hash of 7 with a null id gives 31 * 7 = 217.
        result = 31 * result + (selectedBelviBexId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BelviBexState(step=$step, selectedBelviBexId=$selectedBelviBexId)"
    }
}

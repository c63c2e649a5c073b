/*
 * Holds the scheduled and running MaintenanceMessage values, which Gson fills from the JSON keys
 * "scheduled" and "running". Equality, hash and text form all use both values.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class MaintenanceMessages {

    @SerializedName("scheduled")
    lateinit var scheduled: MaintenanceMessage
        private set

    @SerializedName("running")
    lateinit var running: MaintenanceMessage
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MaintenanceMessages) {
            return false
        }
        if (scheduled != other.scheduled) {
            return false
        }
        if (running != other.running) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Reading either lateinit property before it is set throws
        // UninitializedPropertyAccessException, so hashCode, equals and toString all need both
        // values filled.
        var result = scheduled.hashCode()
        result = 31 * result + running.hashCode()
        return result
    }

    override fun toString(): String =
        "MaintenanceMessages(scheduled=$scheduled, running=$running)"
}

/*
 * Holds the "scheduled" and "running" messages, each decoded by MessageDeserializer.
 */
package com.evrito.api.maintenanceserver

import com.google.gson.annotations.SerializedName

data class MaintenanceMessages(
        @SerializedName("scheduled")
        val scheduled: Message,
        @SerializedName("running")
        val running: Message)

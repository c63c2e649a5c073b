/*
 * Gson-mapped server event record holding a name, a start date, a status and a progress value. It
 * is compared by value across all four fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import com.evrito.feature.beldavex.data.BeldaVexProgress

class ServerEventData(
    @SerializedName("name")
    val name: String,

    @SerializedName("start_date")
    val startDate: String,


    @SerializedName("status")
    val status: Int,

    @SerializedName("progress")
    val progress: BeldaVexProgress,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerEventData) return false

        if (name != other.name) return false

        if (startDate != other.startDate) return false

        if (status != other.status) return false

        // Progress equality depends on BeldaVexProgress's own equals.
        if (progress != other.progress) return false

        return true
    }

    /**
     * Combines the four fields with the multiply-by-31 scheme over the same fields equals checks,
     * so equal records always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + status
        result = 31 * result + progress.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeldaVexEventDto(name=$name, startDate=$startDate, status=$status, progress=$progress)"
    }


}

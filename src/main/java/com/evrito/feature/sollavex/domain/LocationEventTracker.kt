/*
 * Contract for reporting that an item reached a stage at a given step index.
 */
package com.evrito.feature.sollavex.domain

import com.evrito.feature.sollavex.data.SollaVexStage

interface LocationEventTracker {
    fun sendLocationChanged(eventName: String, action: SollaVexStage, step: Int, itemId: String)
}

/*
 * Mission event for a spec; by default it adds 1 and has no NorsaTia.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.MissionOperation

data class MissionEvent(
    val action: PuzzleSpec,
    val operation: MissionOperation = MissionOperation.ADD,
    val value: Int = 1,
    val norsaTia: NorsaTia? = null,
)

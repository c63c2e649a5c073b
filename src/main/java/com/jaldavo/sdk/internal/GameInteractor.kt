/*
 * Loads, refreshes and exposes current game data as value and flow.
 */
package com.jaldavo.sdk.internal

interface GameInteractor {
    suspend fun load(): NorsaTia
    val state: Difficulty
    val stateFlow: MissionStateFlow<NorsaTia?>
    fun getCurrentValue(): NorsaTia?
    suspend fun refresh(): Difficulty
}

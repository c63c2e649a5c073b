/*
 * Suspending contract for storing event state, server data, skin, the available event name, the
 * sync flag and tutorial flags.
 */
package com.evrito.feature.beldavex.data

import com.evrito.feature.beldavex.domain.skin.SkinData
import kotlinx.coroutines.flow.Flow

interface BeldaVexStorage {
    /**
     * The state type is nullable, so collectors must handle an absent state.
     */
    val stateFlow: Flow<BeldaVexState?>
    suspend fun setState(state: BeldaVexState): Unit
    /**
     * Server data, skin and event name setters accept null, while the Boolean setters do not.
     */
    suspend fun getServerData(): BeldaVexServerData?
    suspend fun setServerData(data: BeldaVexServerData?): Unit
    suspend fun getSkin(): SkinData?
    suspend fun setSkin(skin: SkinData?): Unit
    suspend fun getAvailableEventName(): String?
    suspend fun setAvailableEventName(name: String?): Unit
    /**
     * This getter and both tutorial getters return a nullable Boolean, so null is a third outcome
     * distinct from false.
     */
    suspend fun getIsSynced(): Boolean?
    suspend fun setIsSynced(value: Boolean): Unit
    suspend fun reset(): Unit
    suspend fun setNeedShowStartTutorial(value: Boolean): Unit
    suspend fun getNeedShowStartTutorial(): Boolean?
    suspend fun setTutorialStep2Shown(isShown: Boolean): Unit
    suspend fun isTutorialStep2Shown(): Boolean?
}

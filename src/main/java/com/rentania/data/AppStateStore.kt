/*
 * Declares a suspending store for app state: current event, show time, launch type, congrats
 * packages, skin and a whole CharityState, plus reset and a Flow for observing that state.
 */
package com.rentania.data

import com.rentania.data.skin.CharityEventSkin
import com.rentania.domain.CharityState
import com.rentania.domain.LaunchType
import kotlinx.coroutines.flow.Flow

interface AppStateStore {

    suspend fun getCurrentEvent(): String?

    suspend fun setCurrentEvent(currentEvent: String)

    suspend fun getShowTime(): Long

    suspend fun setShowTime(showTime: Long)

    suspend fun getLaunchType(): LaunchType?

    suspend fun setLaunchType(launchType: LaunchType)

    suspend fun getCongratsPackages(): Set<String>

    suspend fun setCongratsPackages(packages: Set<String>)

    suspend fun getSkin(): CharityEventSkin?

    suspend fun setSkin(skin: CharityEventSkin?)

    suspend fun reset()

    suspend fun setState(state: CharityState)

    /**
     * Not suspending; collectors get a Flow whose values may be null.
     */
    fun getStateFlow(): Flow<CharityState?>
}

package com.evrito.feature.sollavex.data

import com.evrito.feature.sollavex.data.skin.SkinData
import com.evrito.feature.sollavex.domain.SollaVexState
import kotlinx.coroutines.flow.Flow

/**
 * Declares suspending persistence for the feature's timestamps, flags, event name, server data and
 * skin. State is written through setState and observed through a non-suspending flow.
 */
interface SollaVexStorage {

    suspend fun setSkipDate(date: Long)

    suspend fun getSkipDate():Long

    suspend fun setFailedAssemble(step: Int, puzzle: Int)

    /**
     * Nullable pair of ints, matching the two int arguments of setFailedAssemble.
     */
    suspend fun getFailedAssemble():Pair<Int,Int>?

    suspend fun clearFailedAssemble()

    /**
     * Nullable, so callers must treat a missing value separately from false.
     */
    suspend fun getIsSynced():Boolean?

    suspend fun setIsSynced(value:Boolean)

    suspend fun getCurrentEvent():String?

    suspend fun setCurrentEvent(eventName:String)

    suspend fun setState(state: SollaVexState)

    /**
     * Not suspending; emits null while no state is stored.
     */
    fun getStateFlow(): Flow<SollaVexState?>

    suspend fun setServerData(data:SollaVexServerData?)

    suspend fun getServerData():SollaVexServerData?

    suspend fun setStartShowDate(date: Long)

    suspend fun getStartShowDate():Long

    suspend fun setSkin(skin: SkinData?)

    suspend fun getSkin():SkinData?

    suspend fun reset()
}

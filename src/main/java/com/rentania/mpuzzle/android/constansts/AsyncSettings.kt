/*
 * Declares suspend getters and setters for user settings, such as flags, counters, indices, string
 * sets, audio-ad bookkeeping and a flow name, so every call must come from a coroutine. Some
 * methods change a value without taking one, so callers read the result back through the matching
 * getter.
 */
package com.rentania.mpuzzle.android.constansts

import api.LoginNetwork

interface AsyncSettings {
    /**
     * The result is nullable, so callers must handle null as well as true and false.
     */
    suspend fun isUserOld(): Boolean?

    suspend fun setUserIsOld(value: Boolean)

    suspend fun isCircleFlow(): Boolean

    suspend fun setCircleFlow(value: Boolean)

    suspend fun isGameTutorialCircleComplete(): Boolean

    suspend fun setGameTutorialCircleComplete(value: Boolean)

    suspend fun isPayer(): Boolean

    suspend fun setPayer(isPayer: Boolean)

    suspend fun setUsedBackgrounds(value: Set<String>)

    suspend fun getUsedBackgrounds(): Set<String>

    suspend fun getBackgroundsShowAmount(): Int

    suspend fun setBackgroundsShowAmount(value: Int)

    /**
     * Unlike getMotivationIndex, this getter may return null.
     */
    suspend fun getPreinstalledBackIndex(): Int?

    suspend fun setPreinstalledBackIndex(value: Int)

    suspend fun setMotivationIndex(value: Int)

    suspend fun getMotivationIndex(): Int

    suspend fun getPlatforms(): Set<String>

    suspend fun savePlatforms(platforms: Set<String>)

    suspend fun getLoginMethods(): Set<String>

    suspend fun saveLoginMethods(loginMethods: Set<String>)

    suspend fun setFirstLogin(network: LoginNetwork)

    /**
     * Keyed by network, so first-login state is kept per LoginNetwork value.
     */
    suspend fun isFirstLogin(network: LoginNetwork): Boolean

    suspend fun isPiecesRotationEnabled(): Boolean

    suspend fun setPiecesRotation(value: Boolean)

    /**
     * Takes no value, so read isPiecesRotationEnabled afterwards to get the new state.
     */
    suspend fun invertPiecesRotation()

    suspend fun getInstallVersion(): String?

    suspend fun setInstallVersion(version: String)

    suspend fun getAudioAdShowCount(): Int

    /**
     * Read the new count back with getAudioAdShowCount.
     */
    suspend fun incrementAudioAdShowCount()

    suspend fun getLastPuzzlePiecesCountAudioAdShowed(): Int

    suspend fun setLastPuzzlePiecesCountAudioAdShowed(count: Int)

    suspend fun getAudioAdShowedAfterCheck(): Boolean

    suspend fun toggleAudioAdShowedAfterCheck()

    /**
     * Takes no time argument, and getLastTimeAudioAdShowed returns the stored time as a Long.
     */
    suspend fun setLastTimeAudioAdShowed()

    suspend fun getLastTimeAudioAdShowed(): Long

    suspend fun getOldUserId(): String?

    suspend fun setOldUserId(value: String)

    suspend fun isPiecesRotationMovedToMenuTutorialComplete(): Boolean

    suspend fun setPiecesRotationMovedToMenuTutorialComplete(value: Boolean)

    /**
     * May return null, and saveFlowName also accepts null.
     */
    suspend fun readFlow(): String?

    suspend fun saveFlowName(flowName: String?)
}

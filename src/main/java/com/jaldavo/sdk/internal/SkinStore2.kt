/*
 * Suspending store contract for the game stage, the chosen skin and its name, sound and vibration
 * toggles, a banner flag and pass status data.
 */
package com.jaldavo.sdk.internal

interface SkinStore2 {
    /**
     * This is not suspending, so the stage stream can be obtained outside a coroutine.
     */
    fun getStateFlow(): DataFlow<GameStage>
    suspend fun setState(state: GameStage)
    suspend fun saveSkin(skin: Skin?)
    suspend fun loadSkin(): Skin?
    suspend fun isSkinUnlocked(): Boolean
    suspend fun setSkinName(name: String?)
    suspend fun getSkinName(): String?
    suspend fun setSoundEnabled(enabled: Boolean)
    suspend fun isSoundEnabled(): Boolean
    suspend fun setVibrationEnabled(enabled: Boolean)
    suspend fun isVibrationEnabled(): Boolean
    suspend fun setBannerShown(shown: Boolean)
    suspend fun reset()
    suspend fun saveBeldaVexData(data: PassStatusInfo?)
    suspend fun loadBeldaVexData(): PassStatusInfo?
}

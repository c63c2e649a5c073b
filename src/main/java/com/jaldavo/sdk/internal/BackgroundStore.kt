package com.jaldavo.sdk.internal

interface BackgroundStore {
    suspend fun refresh()
    suspend fun updateBackgrounds(backgrounds: List<Background>)
    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun release()

    suspend fun fetchBackgroundItems(): List<Background2>
}

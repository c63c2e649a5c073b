/*
 * Suspend-based contract to refresh, replace and read background items, plus a non-suspending
 * release.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.backgrounds.domain.Background

interface BackgroundStore {
    suspend fun refresh()
    suspend fun updateBackgrounds(backgrounds: List<Background>)
    fun release()

    suspend fun fetchBackgroundItems(): List<Background2>
}

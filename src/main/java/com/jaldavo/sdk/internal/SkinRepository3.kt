/*
 * Suspending store for a Skin2 and daily bonus server data, each with fetch and save.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.DailyBonusServerData

interface SkinRepository3 {
   suspend fun fetchSkin(): Skin2

   suspend fun fetchServerData(): DailyBonusServerData
   suspend fun saveServerData(serverData: DailyBonusServerData)
   suspend fun saveSkin(skin: Skin2)
}

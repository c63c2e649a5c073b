/*
 * Declares suspending load and save operations for two persisted values, the bonus server data and
 * the skin, each of which may read back as null.
 */
package com.evrito.feature.dailybonus.data

import com.evrito.feature.dailybonus.data.skin.DailyBonusSkin

interface DailyBonusDataStore {
    suspend fun getServerData(): DailyBonusServerData?
    suspend fun setServerData(serverData: DailyBonusServerData)

    suspend fun getSkin(): DailyBonusSkin?
    suspend fun setSkin(skin: DailyBonusSkin)
}

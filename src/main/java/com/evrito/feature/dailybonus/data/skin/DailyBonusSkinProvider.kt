/*
 * Contract for reading the current daily bonus skin and replacing it.
 */
package com.evrito.feature.dailybonus.data.skin

interface DailyBonusSkinProvider {

    suspend fun getSkin(): DailyBonusSkin?

    suspend fun updateSkin(skin: DailyBonusSkin)
}

package com.rentania.domain

import com.rentania.data.skin.Skin

interface CharityStorage {

  suspend fun getSkin(): Skin?

  /**
   * Takes null, as getSkin returns null while no skin is stored.
   */
  suspend fun setSkin(skin: Skin?)

  suspend fun isCharitySubscriptionByDeepLink(): Boolean

  suspend fun setCharitySubscriptionByDeepLink(value: Boolean)

  suspend fun isCharitySubscriptionByAFLink(): Boolean

  suspend fun setCharitySubscriptionByAFLink(value: Boolean)

  /**
   * Returns whatever Long was last stored by setCharityAutoShownLastTime.
   */
  suspend fun getCharityAutoShownLastTime(): Long

  suspend fun setCharityAutoShownLastTime(value: Long)
}

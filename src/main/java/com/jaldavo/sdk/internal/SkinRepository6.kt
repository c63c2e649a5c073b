/*
 * Declares a suspending skin load by id and scale, given the previous skin.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin

interface SkinRepository6 {
  suspend fun loadSkin(skinId: Int, skinScale: SkinScale, oldSkin: SubscriptionSkin?): SubscriptionSkin?
}

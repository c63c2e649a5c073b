package com.jaldavo.sdk.internal

interface SkinRepository6 {
  /**
   * Both the previous skin and the result may be null.
   */
  suspend fun loadSkin(skinId: Int, skinScale: SkinScale, oldSkin: SubscriptionSkin?): SubscriptionSkin?
}

/*
 * Defines the size, cache lifetime, retry count and layout of a banner ad view; the default uses a
 * fixed 320x50 dp banner and a 14 dp ad mark with a 3 dp margin.
 */
package io.oblatec.internal.bannerconfig

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.oblatec.internal.config.ConfigManager

interface AdViewParams {
  val bannerWidthDp: Int

  val bannerHeightDp: Int

  val TTL: Int

  val maxRetries: Int

  val adMarkSizeDp: Int

  val adMarkMarginDp: Int

  fun applyParams(view: View)

  class DefaultAdViewParams(private val configManager: ConfigManager) : AdViewParams {
    override val bannerWidthDp: Int get() = 320
    override val bannerHeightDp: Int get() = 50
    // These are getters rather than stored values, so TTL and retries are re-read from the global
    // config on every access.
    override val TTL: Int get() = configManager.getGlobalConfig().displayCachedIntervalMs
    override val maxRetries: Int get() = configManager.getGlobalConfig().sdkRequestRetriesTTL
    override val adMarkSizeDp: Int get() = 14
    override val adMarkMarginDp: Int get() = 3

    override fun applyParams(view: View) {
      view.layoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
    }

    companion object
  }
}

/*
 * Builds banner views for an activity; the default implementation wraps its single AdViewParams in
 * a DisplayBannerWrapper for each created banner.
 */
package io.oblatec.internal.displaybanner

import android.app.Activity
import io.oblatec.internal.banner.AdView
import io.oblatec.internal.bannerconfig.AdViewParams

internal interface DisplayBannerFactory2 {
    fun create(activity: Activity): AdView


    class DefaultDisplayBannerFactory(private val displayBannerConfig: AdViewParams) : DisplayBannerFactory2 {
        override fun create(activity: Activity): AdView = DisplayBannerWrapper(
            activity, displayBannerConfig)
    }
}

/*
 * Callbacks a banner uses to report whether it should be shown and to hide itself.
 */
package com.jaldavo.sdk.internal

internal interface BannerCallbacks {
    fun setNeedShow(needShow: Boolean)
    fun hide()
}

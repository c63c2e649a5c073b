/*
 * Holds banner display settings, including an optional layout, while keeping the container only
 * weakly.
 */
package com.evrito.maxapplovin.api.ads

import android.view.ViewGroup
import java.lang.ref.WeakReference

class BannerDisplayInfo(
    container: ViewGroup,
    val bannerLayout: BannerLayout?,
    override val orientation: Orientation2,
    override val placement: String?
) : AdDisplayInfo {

    /**
     * The weak reference lets the container be garbage collected; container then returns null.
     */
    private val containerRef = WeakReference(container)
    override val container: ViewGroup?
        get() = containerRef.get()

}

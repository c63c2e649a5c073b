/*
 * Display settings without a banner layout; the container is held only weakly.
 */
package com.evrito.maxapplovin.api.ads

import android.view.ViewGroup
import java.lang.ref.WeakReference

class SimpleDisplayInfo(
    container: ViewGroup,
    override val orientation: Orientation2,
    override val placement: String?
) : AdDisplayInfo {

    /**
     * Once the container is garbage collected, container returns null.
     */
    private val containerRef = WeakReference(container)
    override val container: ViewGroup?
        get() = containerRef.get()

}

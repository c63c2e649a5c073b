/*
 * Shows or hides the ad mark in step with ad events: it becomes fully opaque when the ad is shown
 * and fully transparent on a view error.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.admark.AdMarkView

internal class AdMarkEventHandler(
    private val adMarkView: AdMarkView
) : io.oblatec.internal.displaybanner.AdEventListener {
    override fun handleEvent(event: io.oblatec.internal.displaybanner.AdEvent) {
        when (event) {
            is io.oblatec.internal.displaybanner.AdEvent.AdShown -> {
                adMarkView.alpha = 1f
            }
            is io.oblatec.internal.displaybanner.AdEvent.ViewError -> {
                adMarkView.alpha = 0f
            }

            is io.oblatec.internal.displaybanner.AdEvent.ViewClicked -> { /* no-op */
            }
        }
    }
}

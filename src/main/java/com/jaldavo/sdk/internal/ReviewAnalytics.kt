/*
 * Reports actions from the review screens to analytics under the name 2026Review. When a slide
 * position is given, each event is tagged with a location name built from that position.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

internal class ReviewAnalytics(private val analyticsManager: AnalyticsManager) :
    PositionActionListener {

    private fun locationName(position: SlidePosition) =
        "2026Review_${position.locationKey()}"

    override fun onContinueChanged(isContinue: Boolean, position: SlidePosition?) {
        analyticsManager.trackDlgResult(
            "2026Review",
            isContinue,
            *listOfNotNull(
                position?.let {
                    EvritoAnalyticsEventParameter("Location", locationName(it))
                },
            ).toTypedArray(),
        )
    }

    override fun onTypeSelected(type: ShareTarget, position: SlidePosition?) {
        analyticsManager.trackShare(
            type,
            position?.let { locationName(it) } ?: "2026Review",
        )
    }

    override fun onNavigateFrom(from: OpenSource) {
        analyticsManager.trackDlgOpenedFrom("2026Review", from.sourceName())
    }

    companion object
}

package com.evtavio.sdk.managers

/**
 * Tracks the ad unit whose report is currently being delivered.
 */
internal class PreloadReportScope {
    private var deliveringFor: String? = null

    /**
     * The id is cleared in finally even if report throws. A nested call clears it for the outer
     * one too.
     */
    fun deliver(adUnitId: String, report: () -> Unit) {
        deliveringFor = adUnitId
        try {
            report()
        } finally {
            deliveringFor = null
        }
    }

    /**
     * Returns false whenever no delivery is in progress.
     */
    fun isInsideReportFor(adUnitId: String): Boolean = adUnitId == deliveringFor
}

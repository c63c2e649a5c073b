/*
 * Logs cross-promotion impressions and clicks; the click methods also open the target app's store
 * page, working either from a PromoItem or from explicit ids.
 */
package com.rentania.utils.analytics

import app.puzzle.model.PromoItem

interface LanviTecTracker {
    fun sendEventAndOpenStore(extendedLanviTec: PromoItem)
    fun sendEventAndOpenStore(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType,
        actionId: String? = null
    )

    fun sendEventImpression(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType
    )
}

/*
 * Declares sending an event for a target app and LanviTecType, optionally also opening the store,
 * and showing an ActionModel.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.LanviTecType

interface LanviTecActions {
    fun sendEventAndOpenStore(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType,
        actionId: String? = null
    )

    fun sendEvent(
        targetAppId: String,
        targetBundleId: String,
        lanviTecType: LanviTecType,
    )

    fun showExtendedLanviTec(extendedLanviTec: ActionModel)
}

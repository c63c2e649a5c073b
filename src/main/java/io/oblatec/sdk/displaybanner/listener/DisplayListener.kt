/*
 * Declares the callbacks for a display banner placement: loading, showing, closing, clicks and
 * impressions, each keyed by placement ID.
 */
package io.oblatec.sdk.displaybanner.listener

import io.oblatec.sdk.callbackData.AdData
import io.oblatec.sdk.callbackData.ImpressionData

interface DisplayListener {

    fun onLoad(placementID: String, adData: AdData)
    /**
     * The defaults here let callers omit the reason. Kotlin forbids overrides from redeclaring
     * defaults, so implementers always inherit these.
     */
    fun onLoadFailed(placementID: String, failReason: LoadFailReason = LoadFailReason.UnknownError)
    fun onShow(placementID: String)
    fun onShowFailed(placementID: String, failReason: ShowFailReason = ShowFailReason.UnknownError)
    fun onClose(placementID: String, closeReason: DisplayCloseReason = DisplayCloseReason.Other)
    fun onClick(placementID: String)
    fun onImpression(placementID: String, data: ImpressionData)
}

/*
 * Callback contract for ad lifecycle events: display, failures, clicks, actions, visibility
 * source, broken creatives and expiry.
 */
package com.jaldavo.sdk.internal

interface AdListener4 {
    fun onAdShown()

    fun onAdFailed(error: AdError3)

    fun onAdLoadFailed(error: AdError3)

    /**
     * Unless overridden, a click is reported as a system component event with a null message.
     */
    fun onAdClicked() {
        onSystemComponentEvent(null)
    }

    fun onAdAction(actionEvent: ActionEvent, bmError: AdError3?)

    fun onSystemComponentEvent(systemComponent: EventMessage2?)

    fun setVisibilitySource(visibilitySource: AdVisibilitySource)

    fun onBrokenCreativeEvent(params: Map<String, Any>?)

    fun onAdExpired()
}

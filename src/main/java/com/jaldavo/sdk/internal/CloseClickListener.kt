package com.jaldavo.sdk.internal

internal interface CloseClickListener : ViewCallbacks3<MissionTutorialView> {
    /**
     * Adds only the close-click callback to the MissionTutorialView callbacks.
     */
    fun onCloseClick()
}

package com.jaldavo.sdk.internal

import app.injection2.MissionTutorialView

interface CloseClickListener : BaseView<MissionTutorialView> {
    /**
     * Adds only the close-click callback to the MissionTutorialView callbacks.
     */
    fun onCloseClick()
}

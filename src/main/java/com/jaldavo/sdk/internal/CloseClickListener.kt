/*
 * Declares a close-click callback for an MvpView bound to MissionTutorialView.
 */
package com.jaldavo.sdk.internal

import app.injection2.MissionTutorialView
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface CloseClickListener : MvpView<MissionTutorialView> {
    fun onCloseClick()
}

package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.NavigationListener
import app.rewards.ActivityProvider

class NavigationFactory2 {

    /**
     * Each call builds a new navigator, exposed only as NorsaTiaListener.
     */
    fun createNavigator(
        navigation: NavigationListener,
        activityProvider: ActivityProvider
    ): NorsaTiaListener {
        val navigator = PuzzleSelectorNavigator(navigation, activityProvider)
        return navigator
    }

}

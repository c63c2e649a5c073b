package com.jaldavo.sdk.internal

import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PromoType

/** Contract with the entity able to launch the game tutorial. */
interface TutorialLauncher {

    /**
     * Tries to launch tutorial.
     *
     * @return the resulting [PromoType], or null.
     */
    fun launch(isTutorialStart: Boolean, location: NavigationScreen): PromoType?
}

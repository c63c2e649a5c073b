package com.jaldavo.sdk.internal

/** Contract with the entity able to launch the game tutorial. */
interface TutorialLauncher {

    /**
     * Tries to launch tutorial.
     *
     * @return the resulting [PromoSource], or null.
     */
    fun launch(isTutorialStart: Boolean, location: ScreenType): PromoSource?
}

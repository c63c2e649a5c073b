/*
 * Decides whether the completed-packs tutorial is needed, hands over its focus target and marks it
 * done.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.focus.FocusTarget

interface CompletedPacksTutorial {

    fun needCompetedPackTutorial(): Boolean

    fun onTutorialPrepared(focus: FocusTarget)

    fun onTutorialCompleted()
}

/*
 * Implements CompletedPacksTutorial by delegating the need check and the completion to
 * CompletedPacksManager. It forwards each prepared focus target to FocusManager by emitting it on
 * focusSubject, so whatever subscribes to that subject receives it.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import app.focus.FocusManager
import app.focus.FocusTarget
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager

class CompletedPacksTutorialPresenter(
    val completedPacksManager: CompletedPacksManager,
    val focusManager: FocusManager
) : CompletedPacksTutorial {

    override fun needCompetedPackTutorial(): Boolean = completedPacksManager.needTutorial()

    override fun onTutorialCompleted() {
        completedPacksManager.onTutorialCompleted()
    }

    override fun onTutorialPrepared(focus: FocusTarget) {
        focusManager.focusSubject.onNext(focus)
    }
}

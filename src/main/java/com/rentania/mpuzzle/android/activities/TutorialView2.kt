/*
 * Contract for showing a tutorial with settings and an optional Runnable, hiding it, and reporting
 * whether it is visible.
 */
package com.rentania.mpuzzle.android.activities

import app.tutorial.TutorialSettings

interface TutorialView2 {
    fun showTutorial(
        tutorialViewSettings: TutorialSettings,
        runnable: Runnable?,
    )

    fun hideTutorial()

    fun isTutorialVisible(): Boolean
}

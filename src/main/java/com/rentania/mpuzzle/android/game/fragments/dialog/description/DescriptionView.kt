/*
 * Screen actions the presenter invokes: closing it and toggling the tutorial.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description

interface DescriptionView {

    fun exit()

    fun needShowTutorial(show: Boolean)
}

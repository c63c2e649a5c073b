/*
 * Declares injection of dependencies into the NorsaVel dialog fragment.
 */
package app.di.norsavel

import com.rentania.mpuzzle.android.game.fragments.dialog.norsavel.NorsaVelDialog

interface NorsaVelComponent {

    fun inject(fragment: NorsaVelDialog)
}

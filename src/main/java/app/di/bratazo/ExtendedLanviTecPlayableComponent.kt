package app.di.bratazo

import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable.LanviTecPlayableDialog

/**
 * Injects a LanviTecPlayableDialog; built only through the factory below.
 */
interface ExtendedLanviTecPlayableComponent {
    fun inject(fragment: LanviTecPlayableDialog)
}

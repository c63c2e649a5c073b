package app.injection.lanvitec

import com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.LanviTecDialogFragment

/**
 * Injection entry point for LanviTecDialogFragment and the dependencies it needs.
 */
interface LanviTecFragmentInjector {

    fun inject(fragment: LanviTecDialogFragment)

}

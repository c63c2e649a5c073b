package adventcongrats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

/**
 * The Christmas advent congrats dialog: windowed, opened without arguments, like its siblings
 * AdventProgressDialog and the start dialog.
 */
class ChristmasAdventCongratsDialog : BaseDialogFragment() {

    override fun isFullScreen(): Boolean = false

    override fun getDialogName(): String = "ChristmasAdventCongrats"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View = View(context)
}

package adventstart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

/**
 * The Christmas advent start dialog: windowed, opened without arguments, like its siblings
 * AdventProgressDialog and ChristmasAdventCongratsDialog.
 */
class ChristmasAdventStartDialog : BaseDialogFragment() {

    override fun isFullScreen(): Boolean = false

    override fun getDialogName(): String = "ChristmasAdventStart"

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View = View(context)
}

/*
 * Declares a dialog fragment built on BaseDialogFragment that is not shown full screen and reports
 * "ChristmasAdventProgress" as its dialog name; its content view is a plain View made from the
 * fragment's context.
 */
package app.advent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment

class AdventProgressDialog : BaseDialogFragment() {

	override fun isFullScreen(): Boolean = false

	override fun getDialogName(): String = "ChristmasAdventProgress"

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
		return View(context)
	}

	companion object {
		fun createBundle(location: AdventLocation): Bundle {
			return Bundle()
		}
	}
}

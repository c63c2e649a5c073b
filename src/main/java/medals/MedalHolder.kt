/*
 * Shared contract for medal views: bound data, root view, and start, end and animated states.
 */
package medals

import android.view.View
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData

interface MedalHolder<D : MedalData> {
    val data: D

    fun showStart()

    fun showEnd()

    fun updateProgressToEnd()

    val view: View
}

/*
 * Shows a medal holding a single position number and an icon, with no progress bar. The
 * constructor sets no position text, so showStart or showEnd must run before the number appears.
 * updateProgressToEnd writes the final position at once and then plays a general medal animation
 * on the whole root view.
 */
package medals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding3.BrineTixMedalTournamentBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalAnimations
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.squareup.picasso.Picasso

class MedalPositionHolder(
    override val data: MedalData.PositionMedalData,
    layoutInflater: LayoutInflater,
    root: ViewGroup,
) : MedalHolder<MedalData.PositionMedalData> {

    var vb: BrineTixMedalTournamentBinding = BrineTixMedalTournamentBinding.inflate(
        layoutInflater,
        root,
        false
    )

    init {
        // Gives each inflated root its own id, because every holder inflates the same layout.
        vb.root.id = ViewCompat.generateViewId()
        Picasso.get().load(data.icon).fit().centerInside().into(vb.icon);
    }

    override val view: View
        get() = vb.root

    private fun showPosition(position: Int) {
        vb.position.text = position.toString()
    }

    override fun showStart() {
        showPosition(data.positionStart)
    }

    override fun showEnd() {
        showPosition(data.positionEnd)
    }

    override fun updateProgressToEnd() {
        // The text changes before the animation starts, so the animation runs on the final number.
        showPosition(data.positionEnd)
        MedalAnimations.getMedalAnimator(vb.root).start()
    }
}

/*
 * Shows a medal with two icons and a progress bar, with no text label. Both images are scaled with
 * fit().centerInside(). The constructor sets no progress, so the bar keeps the layout's default
 * until showStart or showEnd is called. updateProgressToEnd animates the bar from the start
 * percentage to the end percentage using the same animator as the points holder.
 */
package medals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding3.BrineTixMedalSeasonBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalAnimations
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.squareup.picasso.Picasso

class MedalPointsIconHolder(
    override val data: MedalData.DualIconRangeMedalData,
    layoutInflater: LayoutInflater,
    root: ViewGroup,
) : MedalHolder<MedalData.DualIconRangeMedalData> {

    var vb: BrineTixMedalSeasonBinding = BrineTixMedalSeasonBinding.inflate(
        layoutInflater,
        root,
        false
    )

    init {
        // Gives each inflated root its own id, because every holder inflates the same layout.
        vb.root.id = ViewCompat.generateViewId()
        Picasso.get().load(data.icon).fit().centerInside().into(vb.icon);
        Picasso.get().load(data.pointsIcon).fit().centerInside().into(vb.pointsIcon);
    }

    /**
     * Converts points to a percentage of pointsRange, e.g. 45 of 60 gives 75f; a zero range gives
     * infinity or NaN.
     */
    private fun progressFor(points: Int) = points.toFloat() / data.pointsRange.toFloat() * 100f

    override val view: View
        get() = vb.root

    override fun showStart() {
        vb.progress.progress = progressFor(data.pointsStart)
    }

    /**
     * Receives the intermediate percentages from the progress animator.
     */
    private fun applyProgress(f: Float) {
        vb.progress.progress = f
    }

    override fun showEnd() {
        vb.progress.progress = progressFor(data.pointsEnd)
    }

    override fun updateProgressToEnd() {
        MedalAnimations.getMedalProgressAnimator(
            vb.root,
            progressFor(data.pointsStart),
            progressFor(data.pointsEnd),
            ::applyProgress
        ).start()
    }
}

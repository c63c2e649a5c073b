/*
 * Shows a points-range medal as an icon, a progress bar and a "current/range" label. The layout is
 * inflated without being attached to root, so the caller adds view itself. The constructor shows
 * the start state. showStart and showEnd jump straight to either end. updateProgressToEnd sets the
 * final label at once and animates only the bar.
 */
package medals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding3.BrineTixMedalCollectEventBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalAnimations
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.squareup.picasso.Picasso

class MedalPointsHolder(
    override val data: MedalData.IconRangeMedalData,
    layoutInflater: LayoutInflater,
    root: ViewGroup,
) : MedalHolder<MedalData.IconRangeMedalData> {

    var vb: BrineTixMedalCollectEventBinding = BrineTixMedalCollectEventBinding.inflate(
        layoutInflater,
        root,
        false
    )

    init {
        // Gives each inflated root its own id, because every holder inflates the same layout.
        vb.root.id = ViewCompat.generateViewId()
        Picasso.get().load(data.icon).into(vb.icon);
        vb.progressBar.progress = progressFor(data.pointsStart)
        vb.pointsText.text = pointsText(data.pointsStart)
    }

    /**
     * Converts points to a percentage of the range, e.g. 30 of 120 gives 25f; a zero range gives
     * infinity or NaN.
     */
    private fun progressFor(value: Int) = value.toFloat() / data.pointsRange.toFloat() * 100f

    /**
     * Renders e.g. "30/120" with the default locale's digits.
     */
    private fun pointsText(value: Int) = "%d/%d".format(value, data.pointsRange)

    override val view: View
        get() = vb.root

    override fun showStart() {
        vb.progressBar.progress = progressFor(data.pointsStart)
        vb.pointsText.text = pointsText(data.pointsStart)
    }

    /**
     * Receives the values the animator passes between the start and end percentages.
     */
    private fun applyProgress(f: Float) {
        vb.progressBar.progress = f
    }

    override fun showEnd() {
        vb.progressBar.progress = progressFor(data.pointsEnd)
        vb.pointsText.text = pointsText(data.pointsEnd)
    }

    override fun updateProgressToEnd() {
        // The label jumps to the end value before the bar animation begins.
        vb.pointsText.text = pointsText(data.pointsEnd)
        MedalAnimations.getMedalProgressAnimator(
            vb.root,
            progressFor(data.pointsStart),
            progressFor(data.pointsEnd),
            ::applyProgress
        ).start()
    }
}

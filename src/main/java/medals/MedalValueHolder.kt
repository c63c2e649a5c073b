/*
 * Shows a value-range medal as a progress bar only; no icon is loaded. The constructor sets no
 * progress, so showStart or showEnd sets the first visible state. updateProgressToEnd animates the
 * bar between the start and end percentages of valueRange.
 */
package medals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.ui.binding3.BrineTixMedalMissionBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalAnimations
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData

class MedalValueHolder(
    override val data: MedalData.ValueRangeMedalData,
    layoutInflater: LayoutInflater,
    root: ViewGroup,
) : MedalHolder<MedalData.ValueRangeMedalData> {

    val vb = BrineTixMedalMissionBinding.inflate(layoutInflater, root, false)

    init {
        // Gives each inflated root its own id, because every holder inflates the same layout.
        vb.root.id = ViewCompat.generateViewId()
    }

    /**
     * Converts a value to a percentage of valueRange, e.g. 3 of 12 gives 25f; a zero range gives
     * infinity or NaN.
     */
    private fun progressFor(value: Int) = value.toFloat() / data.valueRange.toFloat() * 100f

    override val view: View
        get() = vb.root

    override fun showStart() {
        vb.progressBar.progress = progressFor(data.valueStart)
    }

    override fun showEnd() {
        vb.progressBar.progress = progressFor(data.valueEnd)
    }

    /**
     * Receives the intermediate percentages from the progress animator.
     */
    private fun applyProgress(f: Float) {
        vb.progressBar.progress = f
    }

    override fun updateProgressToEnd() {
        MedalAnimations.getMedalProgressAnimator(
            vb.root,
            progressFor(data.valueStart),
            progressFor(data.valueEnd),
            ::applyProgress
        ).start()
    }

}

/*
 * RecyclerView holder that renders one achievement item from an AchievementDataItem and its State.
 * bind stores the item, applies its state and fills in the texts. applyState can be called again
 * later to switch which parts are shown: progress, difficulty, completion text, claim shimmer and
 * timer. Click and sound requests are not handled here but passed to lambdas supplied by the
 * caller, together with the item's achievementId.
 */
package achievements.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import achievement2.AchievementDataItem
import app.achievement.binding.AchievementItemBinding
import app.goals.res.Drawable2
import app.sound.SoundEffect
import com.squareup.picasso.Picasso

class AchievementViewHolder(
        val vb: AchievementItemBinding,
)
    : RecyclerView.ViewHolder(vb.root) {
    /**
     * This is set only by bind and read by the later methods, so calling them before bind throws
     * an uninitialized-property exception.
     */
    lateinit var dataItem: AchievementDataItem
        private set
    lateinit var state: AchievementDataItem.State
        private set

    private var onClaimClickHandler: ((Int) -> Unit)? = null
    private var onPlaySoundRequestHandler: ((SoundEffect, Int) -> Unit)? = null

    fun bind(data: AchievementDataItem) {
        // This must be assigned before applyState, which reads the level, the icons and
        // progressMax from it.
        dataItem = data

        applyState(dataItem.state)

        with(vb) {
            title.text = data.title
            description.text = data.description
            difficulty.apply {
                this.difficulty = data.difficulty
                this.isUnique = data.isUnique
            }
            claimButton.setOnClickListener { onClaimClicked(it) }
            progress.apply {
                maxProgress = data.progressMax.toFloat()
            }
            // A recycled holder may still be shimmering from its previous item, so both shimmers
            // are stopped on every bind.
            claimButtonShimmer.stopShimmerAnimation()
            iconShimmer.stopShimmerAnimation()
            applyBackground(data)
        }
    }

    private fun applyBackground(data: AchievementDataItem) {
        val bgResId =
                if (data.isUnique) {
                    Drawable2.achievement_item_bg_unique
                } else {
                    Drawable2.achievement_item_bg
                }

        vb.root.setBackgroundResource(bgResId)
    }

    fun applyState(state: AchievementDataItem.State) {
        this.state = state
        
        with(vb) {
            // Full opacity and unit scale are restored first, so that fades or scaling left by
            // earlier animations do not carry into the new state.
            progress.alpha = 1f
            progressText.alpha = 1f
            difficulty.alpha = 1f
            timer.root.alpha = 1f
            completeText.alpha = 1f
            claimButtonShimmer.alpha = 1f
            iconShimmer.scaleX = 1f
            iconShimmer.scaleY = 1f


            // INVISIBLE rather than GONE keeps the view's layout space; only the timer is ever set
            // to GONE.
            progress.visibility = if (state.progressRequired) View.VISIBLE else View.INVISIBLE
            progressText.visibility = if (state.progressRequired) View.VISIBLE else View.INVISIBLE

            difficulty.visibility = if (state.difficultyRequired) View.VISIBLE else View.INVISIBLE
            completeText.visibility = if (state.completeTextRequired) View.VISIBLE else View.INVISIBLE
            claimButtonShimmer.visibility = if (state.claimButtonRequired) View.VISIBLE else View.INVISIBLE


            level.setLevel(dataItem.level, dataItem.levelMax)
            // Completed states, meaning those showing the completion text, load iconComplete; all
            // other states load the regular icon.
            Picasso.get()
                .load(if (state.completeTextRequired) dataItem.iconComplete else dataItem.icon)
                .into(icon)

            if (state is AchievementDataItem.ProgressState) {
                // Progress is capped at progressMax, so a progress of 15 against a max of 10 is
                // shown as 10/10 with a full bar.
                setProgressText(state.progress.coerceAtMost(dataItem.progressMax), dataItem.progressMax)
            }


            if (state.timerRequired) {
                startTimer(dataItem)
            } else {
                timer.root.visibility = View.GONE
            }
        }
    }

    fun setOnPlaySoundRequestListener(handler: ((SoundEffect, Int) -> Unit)?) {
        onPlaySoundRequestHandler = handler
    }

    fun startClaimShimmer() = vb.claimButtonShimmer.startShimmerAnimation()

    fun startIconShimmer() = vb.iconShimmer.startShimmerAnimation()

    private fun onClaimClicked(view: View) {
        // Nothing happens when no handler is registered.
        onClaimClickHandler?.invoke(dataItem.achievementId)
    }

    fun setOnClaimClickListener(handler: ((Int) -> Unit)?) {
        onClaimClickHandler = handler
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressText(progress: Int, progressMax: Int) {
        var progressText = "$progress/$progressMax"
        // Pad with spaces to a fixed minimum width
        val width = 12
        // For example, "3/10" gets eight trailing spaces to reach 12 characters, while text that
        // is already 12 characters or longer is left unchanged.
        progressText = progressText.padEnd(width)
        vb.progressText.text = progressText
        vb.progress.progress = progress.toFloat()
    }

    fun playSound(sound: SoundEffect) {
        onPlaySoundRequestHandler?.invoke(sound, dataItem.achievementId)
    }

    private fun startTimer(data: AchievementDataItem) {
        // Without an endDate, the timer is hidden even when the state asks for it.
        if (data.endDate != null) {
            with (vb.timer) {
                root.visibility = View.VISIBLE
                text.startWithTimeLeft(data.endDate.toLong())
            }
        } else {
            vb.timer.root.visibility = View.GONE
        }
    }

    companion object
}

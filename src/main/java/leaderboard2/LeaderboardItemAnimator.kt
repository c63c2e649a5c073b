package leaderboard2

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The default item animations, reporting each holder once its remove or add animation has
 * finished, so the screen acts on what the list has actually shown.
 */
class LeaderboardItemAnimator : DefaultItemAnimator() {

    var removeListener: ((RecyclerView.ViewHolder) -> Unit)? = null
    var addListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
        removeListener?.invoke(item)
    }

    override fun onAddFinished(item: RecyclerView.ViewHolder) {
        addListener?.invoke(item)
    }
}

/*
 * Card holder for an AdItem: it inflates its own layout, starts the timer from the item's
 * expiration time and forwards ad button taps to onAdClick. Hiding and showing change only the ad
 * button.
 */
package brisalia

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.achievement.binding.GoalsMissionCardWaitBinding
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionAnimations
import mission.item.AdItem

class MissionAdHolder(
    item: AdItem,
    parent: ViewGroup,
    onAdClick: (AdItem) -> Unit,
) : MissionItemHolder<AdItem>(item, parent) {

    /**
     * This must stay above the init block, because Kotlin runs property initializers and init
     * blocks in textual order, so refresh() would otherwise reach an unset binding.
     */
    private val binding = GoalsMissionCardWaitBinding.inflate(
        inflater, parent, false
    )

    init {
        refresh()
        binding.adButton.setOnClickListener { onAdClick.invoke(item) }
    }

    override val view: View
        get() = binding.root

    override fun hideContent() {
        binding.adButton.visibility = View.INVISIBLE
    }

    override fun refresh() {
        binding.timer.startWithTimeLeft(item.expirationTime)
    }

    override fun showContent() {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            MissionAnimations.getCardShowContentTransition()
        )
        binding.adButton.visibility = View.VISIBLE
    }
}

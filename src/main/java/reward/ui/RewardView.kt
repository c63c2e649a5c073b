/*
 * Inflates a reward card straight into the parent (attachToRoot true), so constructing a
 * RewardView adds the card. It then sets the card's icon from the reward type and its text from
 * the value. The root gets a generated id that the id property exposes.
 */
package reward.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.achievement.binding.GoalsMissionRewardCardBinding
import com.rentania.mpuzzle.android.R

class RewardView(
    val rewardData: RewardData,
    private val parent: ViewGroup
) {

    private val binding = GoalsMissionRewardCardBinding.inflate(createInflater(), parent, true)

    init {
        // A generated id keeps several cards in one parent distinct.
        binding.root.id = ViewCompat.generateViewId()
        binding.icon.setImageResource(iconRes)
        binding.value.text = rewardData.value.toString()
    }

    private fun createInflater(): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    /**
     * These getters read the binding on each access and never re-inflate.
     */
    val view: View get() = binding.root

    val icon: View get() = binding.icon

    val id: Int get() = binding.root.id

    /**
     * The when is exhaustive over RewardType, so every new type needs a drawable here.
     */
    val iconRes get() = when(rewardData.type) {
                RewardType.COIN -> R.drawable.coin_border
                RewardType.MAGNET -> R.drawable.magnet_border
                RewardType.KEY -> R.drawable.key_border
        }

}

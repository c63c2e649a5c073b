/*
 * Reward card whose icon is loaded by Picasso from the reward's icon rather than from a drawable
 * resource, so iconRes reports 0. The value text is shown as given, and the layout is attached to
 * the parent when it is inflated.
 */
package app.reward.ui

import reward.IconValueReward
import ui.binding.back.FileImageCardBinding

import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.squareup.picasso.Picasso

class ImageRewardView(reward: IconValueReward, parent: ViewGroup)
    : RewardView<IconValueReward>(reward, parent) {

    override val iconRes: Int get() = 0
    private val binding: FileImageCardBinding = FileImageCardBinding.inflate(getInflater(), parent, true)

    init {
        view.id = ViewCompat.generateViewId()
        Picasso.get().load(reward.icon).into(binding.rewardIcon)
        binding.rewardValue.text = reward.value
    }

    override val view: View
        get() = binding.root

    override val icon: View
        get() = binding.rewardIcon
}

/*
 * Inflates a reward row into the parent and fills it with the reward's icon and value text.
 */
package com.jaldavo.sdk.internal

import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

class RewardItemView(reward: IconValueItem2, parent: ViewGroup) : RewardViewHolder<IconValueItem2>(reward, parent) {
    private var position: Int = 0
    /**
     * With attachToParent set to true, the row is added to the parent as soon as it is inflated.
     */
    private val view = RewardItemBinding.inflate(layoutInflater, parent, true)
    init {
        view.root.id = Ids.generateViewId()

        // Picasso fills the icon view once the image loads.
        Picasso.get().load(reward.icon).into(view.rewardIcon)
        view.rewardText.text = reward.value
    }

    override fun getView(): View = view.root
    /**
     * The type is read from position, which starts at 0.
     */
    override fun getType(): Int = position

    override fun createView(): View = view.rewardIcon
}

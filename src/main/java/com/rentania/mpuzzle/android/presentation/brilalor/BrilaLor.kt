/*
 * Draws a row of coloured reward segments with a pointer that slides across them. setRewards
 * clears the row and inflates one item per reward, giving each a background colour, a
 * type-specific icon or multiplier view and a width share taken from its weight. setProgress moves
 * the pointer independently of the rewards.
 */
package com.rentania.mpuzzle.android.presentation.brilalor

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.brilalor.BrilaLorBinding
import app.ui.brilalor.BrilaLorItemBinding
import com.rentania.mpuzzle.android.data.brilalor.ColorReward
import com.rentania.mpuzzle.android.data.brilalor.ItemReward
import com.rentania.mpuzzle.android.data.brilalor.MultiplierReward
import com.rentania.mpuzzle.android.data.brilalor.Reward
import com.rentania.utils.getResDimen
import brinetix.res.BrineTixDimens
import brinetix.res.BrineTixDrawables
import app.brilalor.RewardIconMapper

class BrilaLor : FrameLayout {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * as soon as the instance is built, before any public method can use the binding.
     */
    private val binding: BrilaLorBinding = BrilaLorBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style)

    private fun addReward(reward: Reward) {
        // Not attached here so that addView below can supply weighted LinearLayout parameters.
        val itemBinding = BrilaLorItemBinding.inflate(LayoutInflater.from(context), binding.itemsContainer, false)
        // Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed,
        // and that aborts adding the rest of the list.
        itemBinding.root.setBackgroundColor(Color.parseColor(reward.color))
        // A reward matching none of these three branches still gets its coloured segment, just
        // with no icon made visible.
        when (reward) {
            is ItemReward -> bindIconReward(itemBinding, reward)
            is MultiplierReward -> bindMultiplierReward(itemBinding, reward)
            is ColorReward -> bindPlainReward(itemBinding, reward)
        }
        // Zero width with a weight splits the container's free width by weight: for rewards
        // weighted 1, 1 and 2 the segments take a quarter, a quarter and a half.
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, reward.weight)
        binding.itemsContainer.addView(itemBinding.root, params)
    }

    /**
     * Every ColorReward shows the same fixed drawable, whatever its other fields.
     */
    private fun bindPlainReward(itemBinding: BrilaLorItemBinding, reward: ColorReward) {
        itemBinding.icon.apply {
            isVisible = true
            setImageResource(BrineTixDrawables.arrow_of_luck_reward_image)
        }
    }

    private fun bindMultiplierReward(itemBinding: BrilaLorItemBinding, reward: MultiplierReward) {
        itemBinding.iconMultiplier.apply {
            isVisible = true
            multiplier = reward.multiplier.ratio
        }
    }

    private fun bindIconReward(itemBinding: BrilaLorItemBinding, reward: ItemReward) {
        itemBinding.icon.apply {
            isVisible = true
            setImageResource(RewardIconMapper.getResourceRewardIcon(reward))
        }
    }

    /**
     * Offset is the container-width dimension times progress, with no clamping: 0.5 on a 300 px
     * width moves the pointer 150 px, and values outside 0..1 push it past either end.
     */
    fun setProgress(progress: Float) {
        val width = context.getResDimen(BrineTixDimens.arrow_of_luck_items_container_w)
        binding.pointer.translationX = width * progress
    }

    fun setRewards(rewards: List<Reward>) {
        // Clearing first makes each call replace the row rather than append to it; an empty list
        // leaves the row empty.
        binding.itemsContainer.removeAllViews()
        rewards.forEach { addReward(it) }
    }
}

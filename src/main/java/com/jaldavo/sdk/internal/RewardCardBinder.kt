/*
 * Fills a reward card view from CardData and can animate the change between plain and multiplied
 * values. The constructor calls render, which sets front and back visibility from data.g(), the
 * icon from data.c() and the value text from data.f(). animateReward starts a delayed transition
 * and then rebinds the value. data is a var, so callers can replace it and call render or
 * animateReward again.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.BrineTixCardBinding
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import app.rewardcard.CardData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward

internal class RewardCardBinder(
    var data: CardData,
    val binding: BrineTixCardBinding,
    private val onBackClick: () -> Unit,
) {

    val rootId: Int = binding.root.id
    val rootView: View = binding.root
    val rewardIconView: View = binding.rewardIcon
    val rewardValueView: View = binding.rewardValue

    /**
     * render runs on construction, so an icon type with no drawable throws from the constructor.
     */
    init {
        render()
    }

    /**
     * Each icon source shows one of rewardIcon and rewardIconMultiplier and hides the other, so at
     * most one icon is visible.
     */
    private fun applyRewardIcon(iconType: LoadResult) {
        when (iconType) {
            is LoadResult.RatioSource -> iconType.applyToCard(binding)
            is LoadResult.FileSource -> iconType.applyToCard(binding)
            is LoadResult.BrineTixSource -> iconType.applyToCard(binding)
        }
    }

    private fun LoadResult.RatioSource.applyToCard(binding: BrineTixCardBinding) {
        binding.rewardIcon.visibility = View.GONE
        binding.rewardIconMultiplier.visibility = View.VISIBLE
        binding.rewardIconMultiplier.setMultiplier(ratio)
    }

    private fun LoadResult.FileSource.applyToCard(binding: BrineTixCardBinding) {
        binding.rewardIcon.visibility = View.VISIBLE
        binding.rewardIconMultiplier.visibility = View.GONE
        // Picasso loads the file asynchronously, scaled to fit inside a square of the given
        // dimension.
        Picasso.get().load(file)
            .resizeDimen(
                DimenRes3.game_reward_card_file_icon_size,
                DimenRes3.game_reward_card_file_icon_size
            )
            .centerInside()
            .into(binding.rewardIcon)
    }

    private fun LoadResult.BrineTixSource.applyToCard(binding: BrineTixCardBinding) {
        binding.rewardIcon.visibility = View.VISIBLE
        binding.rewardIconMultiplier.visibility = View.GONE
        // Only COINS, TICKETS and MAGNETS have drawables; any other type throws an
        // IllegalArgumentException.
        when (brineTixType) {
            BrineTixType.COINS -> binding.rewardIcon.setImageResource(Drawables.coin_border)
            BrineTixType.TICKETS -> binding.rewardIcon.setImageResource(Drawables.ticket_border)
            BrineTixType.MAGNETS -> binding.rewardIcon.setImageResource(Drawables.magnet_border)
            else -> throw IllegalArgumentException("No resources icon for $brineTixType")
        }
    }

    private fun bindReward(data: CardData) {
        // A reward that is neither type leaves both value views unchanged.
        when (val reward = data.f()) {
            is ValueReward -> bindAmountReward(reward)
            is BrineTixMultiplierData -> bindTimedReward(reward)
        }
    }

    private fun bindTimedReward(reward: BrineTixMultiplierData) {
        binding.rewardValue.apply {
            visibility = View.VISIBLE
            // toHours truncates, so 5,400,000 ms (1.5 h) shows as "1" followed by the short hours
            // suffix.
            val hours = TimeUnit.MILLISECONDS.toHours(reward.multiplier.c())
            text = "$hours${context.getString(StringRes.timer_view_hours_ultrashort)}"
        }
        binding.rewardValueMultiplied.visibility = View.GONE
    }

    private fun bindAmountReward(reward: ValueReward) {
        // data.h() selects the view: when true, the multiplied view shows e().c(); otherwise the
        // plain view shows e().d(). The other view is hidden.
        if (data.h()) {
            binding.rewardValueMultiplied.apply {
                visibility = View.VISIBLE
                text = reward.e().c().toString()
            }
            binding.rewardValue.visibility = View.GONE
        } else {
            binding.rewardValue.apply {
                visibility = View.VISIBLE
                text = reward.e().d().toString()
            }
            binding.rewardValueMultiplied.visibility = View.GONE
        }
    }

    fun render() {
        // The front group becomes INVISIBLE rather than GONE, so it keeps its layout space while
        // the back button is shown.
        binding.frontGroup.visibility = if (data.g()) View.INVISIBLE else View.VISIBLE
        binding.backButton.visibility = if (!data.g()) View.GONE else View.VISIBLE
        applyRewardIcon(data.c())
        bindReward(data)
        binding.backButton.setOnClickListener { onBackClick() }
        binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun animateReward() {
        val replaceAmountAnimationSet = TransitionSet().apply {
            addTransition(Fade().apply {
                addTarget(binding.rewardValue)
                duration = 300
            })
            addTransition(TransitionSet().apply {
                addTransition(Fade())
                // addTransition returns the set, so this interpolator goes on the inner set, which
                // covers both its fade and its bounce.
                addTransition(BounceTransition(0f)).apply {
                    interpolator = OvershootInterpolator()
                }
                addTarget(binding.rewardValueMultiplied)
                duration = 300
            })
        }
        // This must run before bindReward changes visibility, so the transition records the old
        // state and animates to the new one.
        TransitionManager.beginDelayedTransition(binding.root, replaceAmountAnimationSet)
        bindReward(data)
    }

    companion object
}

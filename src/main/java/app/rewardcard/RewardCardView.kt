/*
 * Binds a CardData to a reward card layout: the icon, the reward text, and whether the front group
 * or the back button shows. The constructor runs refresh once. Callers may later replace data and
 * call refresh for a full rebind, or call refreshRewardValue to animate only the value swap. Both
 * paths go through bindReward, which dispatches on the reward's runtime type. bindValueReward also
 * reads the data property, so data must be updated before either call.
 */
package app.rewardcard

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.transition.anim.ZoomTransition
import app.ui.binding3.BrineTixCardBinding
import com.rentania.mpuzzle.android.DimenResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.EmptyBrineTix
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixMultiplierData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit

class RewardCardView(
    var data: CardData,
    val vb: BrineTixCardBinding,
    val onBackClick: () -> Unit
) {

    val id: Int = vb.root.id
    val view: View = vb.root
    val icon: View = vb.rewardIcon
    val value: View = vb.rewardValue

    init {
        refresh()
    }

    /**
     * Each branch sets the visibility of both icon views, so only one of the plain icon and the
     * multiplier icon shows. Rebinding with another icon kind therefore hides the previous one.
     */
    private fun bindIcon(iconType: CardIcon) {
        when (iconType) {
            is CardIcon.ResourceIcon -> {
                vb.rewardIcon.visibility = View.VISIBLE
                vb.rewardIconMultiplier.visibility = View.GONE
                // Only COINS, TICKETS and MAGNETS have drawables. Any other type throws
                // IllegalArgumentException, which also aborts construction when reached from init.
                when (iconType.brineTixType) {
                    BrineTixType.COINS -> vb.rewardIcon.setImageResource(
                        DrawableResourceIds.coin_border
                    )
                    BrineTixType.TICKETS -> vb.rewardIcon.setImageResource(
                        DrawableResourceIds.ticket_border
                    )
                    BrineTixType.MAGNETS -> vb.rewardIcon.setImageResource(
                        DrawableResourceIds.magnet_border
                    )
                    else -> throw IllegalArgumentException("No resources icon for ${iconType.brineTixType}")
                }
            }

            is CardIcon.MultiplierIcon -> {
                vb.rewardIcon.visibility = View.GONE
                vb.rewardIconMultiplier.visibility = View.VISIBLE
                vb.rewardIconMultiplier.multiplier = iconType.ratio
            }

            is CardIcon.ImageIcon -> {
                vb.rewardIcon.visibility = View.VISIBLE
                vb.rewardIconMultiplier.visibility = View.GONE
                vb.rewardIcon.setImageResource(DrawableResourceIds.image_border)
            }

            is CardIcon.FileIcon -> {
                vb.rewardIcon.visibility = View.VISIBLE
                vb.rewardIconMultiplier.visibility = View.GONE
                // Picasso loads the file asynchronously and scales it to the square dimension
                // resource. centerInside keeps the image's aspect ratio within those bounds.
                Picasso.get()
                    .load(iconType.file)
                    .resizeDimen(
                        DimenResourceIds.game_reward_card_file_icon_size,
                        DimenResourceIds.game_reward_card_file_icon_size
                    )
                    .centerInside()
                    .into(vb.rewardIcon)
            }
        }.also { }
    }

    private fun handleBackClick(view: View) {
        onBackClick()
    }

    /**
     * Always shows the amount template filled with 1, whatever the reward holds, and hides the
     * multiplied text.
     */
    private fun bindResourceReward(reward: EmptyBrineTix) {
        vb.rewardValue.visibility = View.VISIBLE
        vb.rewardValue.text = vb.rewardValue.context.getString(
            StringResourceIds.resource_amount_template,
            1
        )
        vb.rewardValueMultiplied.visibility = View.GONE
    }

    private fun bindMultiplierReward(reward: BrineTixMultiplierData) {
        vb.rewardValue.visibility = View.VISIBLE
        // toHours truncates. For example, 5,400,000 ms (90 minutes) gives 1, so the text is "1"
        // followed by the short hours suffix.
        vb.rewardValue.text =
            TimeUnit.MILLISECONDS.toHours(reward.multiplier.duration).toString() +
                    vb.rewardValue.context.getString(StringResourceIds.timer_view_hours_ultrashort)
        vb.rewardValueMultiplied.visibility = View.GONE
    }

    private fun bindValueReward(reward: ValueReward) {
        // Exactly one of the two text views stays visible: the multiplied count when the flag is
        // set, otherwise the original value. The flag is read from the data property, not from
        // bindReward's argument.
        if (data.showMultipliedValue) {
            vb.rewardValueMultiplied.visibility = View.VISIBLE
            vb.rewardValueMultiplied.text = reward.value.count.toString()
            vb.rewardValue.visibility = View.GONE
        } else {
            vb.rewardValue.visibility = View.VISIBLE
            vb.rewardValue.text = reward.value.originalValue.toString()
            vb.rewardValueMultiplied.visibility = View.GONE
        }
    }

    private fun bindReward(data: CardData) {
        // Each of the three binders sets the visibility of both value views.
        when (val reward = data.reward) {
            is ValueReward -> bindValueReward(reward)
            is BrineTixMultiplierData -> bindMultiplierReward(reward)
            is EmptyBrineTix -> bindResourceReward(reward)
        }.also { }
    }

    fun refresh() {
        // INVISIBLE keeps the front group's layout space while the back shows. The back button is
        // GONE when hidden, so it takes no space.
        vb.frontGroup.visibility = if (data.showBack) View.INVISIBLE else View.VISIBLE
        vb.backButton.visibility = if (data.showBack) View.VISIBLE else View.GONE

        bindIcon(data.icon)
        bindReward(data)
        // setOnClickListener replaces any earlier listener, so repeated refreshes do not stack
        // handlers.
        vb.backButton.setOnClickListener { handleBackClick(it) }

        // A hardware layer caches the rendered card for later animations of the root.
        vb.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun refreshRewardValue() {
        // The outer set runs its children together: a 300 ms fade on the plain value, and a 300 ms
        // fade plus a ZoomTransition on the multiplied value.
        val transition = TransitionSet()
        val fadeOut = Fade()
        fadeOut.addTarget(vb.rewardValue)
        fadeOut.duration = 300
        transition.addTransition(fadeOut)

        val transitionValues = TransitionSet()
        val tt = Fade()
        transitionValues.addTransition(tt)
        // The interpolator is set on the whole set, so it applies to the fade as well
        transitionValues.addTransition(ZoomTransition(0f)).setInterpolator(OvershootInterpolator())
        transitionValues.addTarget(vb.rewardValueMultiplied)
        transitionValues.duration = 300
        transition.addTransition(transitionValues)

        // This call must come before bindReward. It records the current state, then animates the
        // visibility and text changes that bindReward makes.
        TransitionManager.beginDelayedTransition(vb.root, transition)

        bindReward(data)
    }

    companion object
}

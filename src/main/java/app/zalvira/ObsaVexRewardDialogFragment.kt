/*
 * Shows a full-screen dialog that cannot be cancelled. In it a chest moves from a given on-screen
 * rectangle to its laid-out place, opens, reveals reward cards and sends copies of a reward icon
 * flying to the top bar's coin view. onCreate builds an injection component from the application
 * context and injects the presenter. The presenter is attached once the views exist and detached
 * when they are destroyed. The presenter drives each step through the ChestRewardView methods, and
 * most of those start a delayed transition and call onEnd when it finishes. initChest must run
 * before showContent, which animates from the transforms it sets, and initCards must run before
 * showCards or startRewardFly, which read rewardCards.
 */
package app.zalvira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.achievement.binding.ObsaVexRewardBinding
import app.goals.TransitionHelper
import app.goals.res.Dimen
import app.goals.res.IntegerRes
import app.goals.res.MissionResourceIds
import app.obsavex.ObsaVexRewardComponentFactory
import app.obsavex.ObsaVexRewardModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CardFlyAnimator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.FlyAnimationAdapter
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.utils.Position
import com.rentania.utils.ViewUtils
import com.rentania.utils.halfHeight
import com.rentania.utils.halfWidth
import com.rentania.utils.heightHalf
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.getResFloat
import com.rentania.utils.widthHalf
import com.rentania.utils.setScale
import javax.inject.Inject
import kotlin.math.min
import reward.ui.RewardData
import reward.ui.RewardType
import reward.ui.RewardView
import reward.ui.UiTransitions

class ObsaVexRewardDialogFragment : BaseDialogFragment(), ChestRewardView {

    companion object {
        private const val ARGUMENT_CHECKPOINT = "checkpoint"
        private const val ARGUMENT_CHEST_DATA = "chest_data"

        /**
         * onCreate reads both keys back from this bundle, and it throws if the arguments or either
         * value are missing.
         */
        @JvmStatic
        fun createBundle(checkpoint: Checkpoint, chestData: ObsaVexChestData): Bundle = bundleOf(
            ARGUMENT_CHECKPOINT to checkpoint,
            ARGUMENT_CHEST_DATA to chestData
        )
    }

    /**
     * Set by inject in onCreate. The fly-animation callbacks also reach it through the fragment.
     */
    @Inject
    lateinit var presenter: ObsaVexRewardPresenter

    /**
     * Assigned in getContentView, so any view method called before that throws, because the
     * property is lateinit.
     */
    lateinit var vb: ObsaVexRewardBinding
    /**
     * Filled by initCards and never cleared, so a second initCards call appends more cards.
     * showCards, hideUI and findCardByType all iterate or search this list.
     */
    private val rewardCards = ArrayList<RewardView>()

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = ObsaVexRewardBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun getDialogName() = "ObsaVexRewardDialogFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, MissionResourceIds.ObsaVexReward)
        // Both arguments are read with getSerializable, so Checkpoint and ObsaVexChestData
        // must be Serializable.
        val checkpoint = requireArguments().getSerializable(ARGUMENT_CHECKPOINT) as Checkpoint
        val chestData = requireArguments().getSerializable(ARGUMENT_CHEST_DATA) as ObsaVexChestData
        // The application context must implement ObsaVexRewardComponentFactory and the parent
        // fragment must implement ObsaVexRewardListener. Otherwise these casts throw.
        val obsaVexRewardComponent = (requireContext().applicationContext as ObsaVexRewardComponentFactory)
            .createObsaVexRewardComponent(
                ObsaVexRewardModule(
                    lifecycleScope,
                    checkpoint,
                    chestData,
                    parentFragment as ObsaVexRewardListener
                )
            )
        obsaVexRewardComponent.inject(this)
        // Back presses and outside touches therefore do not dismiss the dialog; it closes through
        // exit.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds this view only while its
        // views exist.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached after super.onViewCreated, so vb is already inflated when the presenter first
        // calls back.
        presenter.attachView(this)
        vb.bg.setOnClickListener { handleBgClick(it) }
    }

    override fun isFullScreen() = true

    private fun handleBgClick(view: View) {
        presenter.onBgClick()
    }

    /**
     * A disabled bg delivers no clicks, so while this is false, taps never reach
     * presenter.onBgClick.
     */
    override fun setBgEnabled(value: Boolean) {
        vb.bg.isEnabled = value
    }

    override fun initChest(chestData: ObsaVexChestData) {
        // Maps the chest's laid-out width onto chestData.w. For example, w = 60 over a chest 120
        // px wide gives 0.5. The chest must already be laid out.
        val scale = chestData.w.toFloat() / vb.chest.width

        // Centre of the target rectangle. For example, x = 100 and w = 60 give 130.
        val chestCenterX = chestData.x + chestData.w / 2f
        val chestCenterY = chestData.y + chestData.h / 2f

        vb.chest.apply {
            this.setScale(scale)

            // The translation moves the chest from its current x to that centre, minus widthHalf,
            // so the scaled view sits centred on the rectangle; y follows the same steps.
            val x = chestCenterX - vb.chest.x
            translationX = x - vb.chest.widthHalf

            val y = chestCenterY - vb.chest.y
            translationY = y - vb.chest.heightHalf

            rotation = chestData.r

            visibility = View.VISIBLE
        }
    }

    override fun showContent(onEnd: () -> Unit) {
        val transition = TransitionSet()
        transition.addTransition(TransitionHelper.getShowUITransition(vb.bg))
        val jumpHeight = getResDimen(Dimen.goals_missions_super_mission_chest_jump_h)
        transition.addTransition(ChestTransitions.getChestFlyTransition(vb.chest, jumpHeight))
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })
        // beginDelayedTransition records the current state, meaning the initChest transforms, as
        // the start. The reset below then becomes the animated end state, so setting it before
        // this call would skip the animation.
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.bg.visibility = View.VISIBLE
        vb.chest.apply {
            this.setScale(1f)
            translationX = 0f
            translationY = 0f
            rotation = 0f
        }
    }

    override fun openChest(onEnd: () -> Unit) {
        val transition = TransitionSet()
        // The open transition gets both chest views, and the visibility swap below is what it
        // animates.
        transition.addTransition(ChestTransitions.getChestOpenTransition(vb.chest, vb.chestOpen))
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.chest.visibility = View.INVISIBLE
        vb.chestOpen.visibility = View.VISIBLE
    }

    override fun initCards(rewards: List<RewardData>) {
        for (rewardData in rewards) {
            rewardCards.add(RewardView(rewardData, vb.root))
        }
        // Cards are laid out first and then set INVISIBLE rather than GONE, so they keep their
        // size and place for showCards to reveal.
        layoutCards()
        for (card in rewardCards) {
            card.view.visibility = View.INVISIBLE
        }
    }

    override fun hideUI(onEnd: () -> Unit) {
        val transition = TransitionSet()
        transition.addTransition(UiTransitions.getHideUITransition(vb.bg, vb.touchToContinue, vb.cardShine, vb.chestOpen))
        for (card in rewardCards) {
            transition.addTransition(UiTransitions.getHideUITransition(card.view))
        }
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.apply {
            bg.visibility = View.INVISIBLE
            touchToContinue.visibility = View.INVISIBLE
            cardShine.visibility = View.INVISIBLE
            chestOpen.visibility = View.INVISIBLE
        }

        for (card in rewardCards) {
            card.view.visibility = View.INVISIBLE
        }
    }

    private fun layoutCards() {
        val constraintSet = ConstraintSet()
        // Cloning copies the root's existing constraints, so applyTo keeps the layout's own views
        // and only adds the card rules.
        constraintSet.clone(vb.root)
        connectCards(constraintSet)
        applyCardTransforms(constraintSet)
        constraintSet.applyTo(vb.root)
    }

    private fun connectCards(constraintSet: ConstraintSet) {
        for (card in rewardCards) {
            // Each card is centred horizontally in the parent and vertically on cardsAnchor, so
            // without transforms every card stacks on the same spot.
            constraintSet.connect(card.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            constraintSet.connect(card.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            constraintSet.connect(card.id, ConstraintSet.TOP, vb.cardsAnchor.id, ConstraintSet.TOP)
            constraintSet.connect(card.id, ConstraintSet.BOTTOM, vb.cardsAnchor.id, ConstraintSet.BOTTOM)
        }
    }

    // With several rewards, the outer cards are tilted and pushed apart.
    private fun applyCardTransforms(constraintSet: ConstraintSet) {
        // Only the first and last cards change. A single card gets no transform, and with three or
        // more cards the middle ones stay centred and upright.
        if (rewardCards.size > 1) {
            val firstCard = rewardCards.first()
            constraintSet.setRotation(firstCard.id, getResFloat(IntegerRes.goals_missions_reward_card_left_rotation))
            // On a card held between both parent edges, a right margin shifts it left, and the
            // last card's left margin shifts it right.
            constraintSet.setMargin(
                firstCard.id,
                ConstraintSet.RIGHT,
                getResDimenPixel(Dimen.goals_missions_reward_card_left_m_r)
            )

            val lastCard = rewardCards.last()
            constraintSet.setRotation(
                lastCard.id,
                getResFloat(IntegerRes.goals_missions_reward_card_right_rotation)
            )
            constraintSet.setMargin(
                lastCard.id,
                ConstraintSet.LEFT,
                getResDimenPixel(Dimen.goals_missions_reward_card_right_m_l)
            )
        }
    }

    private fun createIconViews(iconRes: Int, iconViewsCount: Int, x: Int, y: Int, width: Int, height: Int): List<View> {
        // x and y are centres, and subtracting half the size gives the top-left corner. For
        // example, x = 300 with width 40 gives 280.
        val centeredX = x.toFloat() - width / 2f
        val centeredY = y.toFloat() - height / 2f
        // Every copy gets the same spot, so they overlap until the animator moves them. A count of
        // 0 or less yields an empty list.
        return (0 until iconViewsCount).map { createIconView(iconRes, centeredX, centeredY, width, height) }
    }

    private fun createIconView(iconRes: Int, x: Float, y: Float, width: Int, height: Int): View = ImageView(context).apply {
        setImageResource(iconRes)
        layoutParams = ConstraintLayout.LayoutParams(width, height)
        // Starts fully transparent, so the copy only shows when the fly animator changes it.
        alpha = 0f
        this.x = x
        this.y = y
    }

    override fun startRewardFly(rewardType: RewardType, onEnd: () -> Unit) {
        val rewardView = findCardByType(rewardType)

        // Caps the copies at 8. A value of 3 flies 3 icons, a value of 50 flies 8, and a value of
        // 0 or below flies none.
        val iconsCount = min(rewardView.rewardData.value, 8)
        // This line and findCardByType both use !!, so a missing top bar fragment or a reward type
        // with no card throws a NullPointerException.
        val targetView = requireFragmentActivity().topBarFragment!!.coinView

        flyRewardIcons(rewardView, iconsCount, targetView, onEnd)
    }

    private fun invokeCallback(onEnd: () -> Unit) {
        onEnd()
    }

    override fun post(onEnd: () -> Unit) {
        // Runs onEnd on the UI thread after the work already queued for the root, such as pending
        // layout.
        vb.root.post { invokeCallback(onEnd) }
    }

    /**
     * With duplicate types, the first card in reward order is returned.
     */
    private fun findCardByType(type: RewardType): RewardView = rewardCards.firstOrNull { it.rewardData.type == type }!!

    override fun showCards(onEnd: () -> Unit) {
        val transition = TransitionSet()

        // Centre of the open chest in its parent's coordinates, truncated to whole pixels for
        // Position.
        val chestOpenAbsoluteX = vb.chestOpen.x + vb.chestOpen.widthHalf
        val chestOpenAbsoluteY = vb.chestOpen.y + vb.chestOpen.heightHalf
        val endPosition = Position(chestOpenAbsoluteX.toInt(), chestOpenAbsoluteY.toInt())

        val showUITransition = TransitionHelper.getShowUITransition(vb.touchToContinue).apply {
            // The touch prompt starts 200 ms after the other transitions in the set.
            startDelay = 200
        }
        transition.addTransition(showUITransition)

        // The shine and every card get a fly transition built from the same chest-centre position.
        transition.addTransition(ChestTransitions.getFlyTransition(vb.cardShine, endPosition))
        for (card in rewardCards) {
            transition.addTransition(ChestTransitions.getFlyTransition(card.view, endPosition))
        }

        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        })
        TransitionManager.beginDelayedTransition(vb.root, transition)

        vb.apply {
            touchToContinue.visibility = View.VISIBLE
            cardShine.visibility = View.VISIBLE
        }

        for (card in rewardCards) {
            card.view.visibility = View.VISIBLE
        }
    }

    override fun exit() {
        close()
    }

    private fun flyRewardIcons(card: RewardView, iconViewsCount: Int, targetView: View, onEnd: () -> Unit) {
        // The icon's position plus half its size gives its centre, which createIconViews turns
        // back into a top-left corner for each copy.
        val size = ViewUtils.getViewContentPosition(card.icon)
        val x = size[0] + card.icon.halfWidth
        val y = size[1] + card.icon.halfHeight
        val iconViews = createIconViews(card.iconRes, iconViewsCount, x, y, card.icon.width, card.icon.height)
        for (v in iconViews) {
            vb.root.addView(v)
        }
        // Posted, so the animation starts only after the newly added icons have been through
        // layout.
        vb.root.post { startFlyAnimation(targetView, iconViews, this, onEnd) }
    }

    private fun startFlyAnimation(targetView: View, iconViews: List<View>, fragment: ObsaVexRewardDialogFragment, onEnd: () -> Unit) {
        CardFlyAnimator().animateFlyToTarget(
            CardFlyAnimator.FlySettings(targetView, iconViews.reversed(), object : FlyAnimationAdapter() {
                override fun setStarted() {
                    // The presenter hears once when the set starts and once per icon with its
                    // index and the total. Only setEnded calls onEnd.
                    fragment.presenter.onRewardIconsSetFlyStart()
                }

                override fun itemFlyEnded(index: Int, totalFlyViews: Int) {
                    fragment.presenter.onRewardIconFlyEnd(index, totalFlyViews)
                }

                override fun setEnded() {
                    onEnd()
                }
            }).apply {
                flyDuration = 1000
                firstItemDelay = 100
                fadeOutDuration = 20
            })
    }

}

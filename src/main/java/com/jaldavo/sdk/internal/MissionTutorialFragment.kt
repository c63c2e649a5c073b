/*
 * Full-screen dialog that reads a serialized list of checkpoints from its arguments, builds its
 * component from them in onCreate, and draws one chest view and one reward view per checkpoint.
 * The presenter is attached in onViewCreated and detached in onDestroyView. showCheckpoints lays
 * out the chests before the rewards, because each reward view is constrained to the generated id
 * of the chest at the same list position.
 */
package com.jaldavo.sdk.internal

import app.achievement.binding.RulesRewardInfoBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import app.injection2.MissionTutorialView
import app.navigation.actions.FragmentNavigation
import app.achievement.binding.RulesFragmentBinding

class MissionTutorialFragment : BaseDialogFragment(), MissionTutorialView {
    override val isFullScreen: Boolean
        get() = true

    lateinit var presenter: CloseClickListener

    /**
     * Set in createContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: RulesFragmentBinding

    override val screenName: String
        get() = "MissionTutorial"

    override fun showCheckpoints(checkpoints: List<Checkpoint2>) {
        val checkpointsViews = inflateCheckpoints(checkpoints)
        layoutCheckpoints(checkpointsViews)
        val rewardsViews = inflateRewards(checkpoints)
        layoutRewards(rewardsViews, checkpointsViews)
    }

    override fun closeView() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must come from createArguments: requireArguments throws if there is no bundle,
        // and the unchecked cast assumes the stored value is a list of Checkpoint2.
        @Suppress("UNCHECKED_CAST")
        val checkpoints = requireArguments().getSerializable(KEY_CHECKPOINTS) as ArrayList<Checkpoint2>
        // The application context must implement MissionsRulesComponentProvider, or this cast
        // throws ClassCastException.
        val componentProvider = requireContext().applicationContext as MissionsRulesComponentProvider
        val component = componentProvider.createMissionsRulesComponent(
            CheckpointTrackerFactory(FragmentNavigation.of(this), checkpoints)
        )
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.closeButton.setOnClickListener { presenter.onCloseClick() }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = RulesFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    private fun inflateCheckpoints(checkpoints: List<Checkpoint2>) = checkpoints.mapIndexed { index, checkpoint ->
        ChestLayoutBinding.inflate(layoutInflater, vb.root, false).apply {
            // A fresh id lets ConstraintSet address each inflated view; inflating with
            // attachToRoot false leaves adding it to layoutCheckpoints.
            root.id = Ids.generateViewId()
            // Later checkpoints are more opaque: with 4 checkpoints, index 0 gets 1.0 - 0.1 * 3 =
            // 0.7 and index 3 gets 1.0.
            val opacity = 1.0f - 0.1f * (checkpoints.lastIndex - index)
            ImageLoader2.setViewAlpha(root, opacity)
        }
    }

    private fun inflateRewards(checkpoints: List<Checkpoint2>) = checkpoints.map { checkpoint ->
        RulesRewardInfoBinding.inflate(layoutInflater, vb.root, false).apply {
            root.id = Ids.generateViewId()
            // first throws NoSuchElementException if a checkpoint lacks a MAGNETS reward; with
            // several, only the first is shown.
            magnetsValue.text = checkpoint.rewards.first { it.type == RewardVisual.MAGNETS }.value.amount.toString()
            coinsValue.text = checkpoint.rewards.first { it.type.isNotMagnets() }.value.amount.toString()
        }
    }

    private fun layoutCheckpoints(checkpoints: List<ChestLayoutBinding>) {
        for (checkpoint in checkpoints) {
            vb.checkpointsLayout.addView(checkpoint.root)
        }
        val margin = ResourceUtils.getDimensionPixelSize(this, R.dimen.goals_missions_rules_checkpoint_m_t)
        // Cloning after addView picks up the new children so connect can refer to their ids.
        ConstraintSet().apply {
            clone(vb.checkpointsLayout)

            // Chain the checkpoints horizontally, each one attached to the top of the layout.
            for (index in checkpoints.indices) {
                val it = checkpoints[index]
                val previous = checkpoints.getOrNull(index - 1)
                val next = checkpoints.getOrNull(index + 1)
                // The first view attaches left to the parent, the last right to the parent, the
                // others to their neighbours, which forms a chain; a single checkpoint is attached
                // to the parent on both sides.
                if (previous != null) {
                    connect(it.root.id, ConstraintSet.LEFT, previous.root.id, ConstraintSet.RIGHT)
                } else {
                    connect(it.root.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                }
                if (next != null) {
                    connect(it.root.id, ConstraintSet.RIGHT, next.root.id, ConstraintSet.LEFT)
                } else {
                    connect(it.root.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                }
                connect(it.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                setMargin(it.root.id, ConstraintSet.TOP, margin)
            }
            // The style is set on the chain head; an empty list makes checkpoints[0] throw.
            setHorizontalChainStyle(checkpoints[0].root.id, ConstraintSet.CHAIN_PACKED)
        }.applyTo(vb.checkpointsLayout)
    }

    private fun layoutRewards(rewards: List<RulesRewardInfoBinding>, checkpoints: List<ChestLayoutBinding>) {
        vb.checkpointsLayout
            .apply {
                for (reward in rewards) {
                    addView(reward.root)
                }
            }
        ConstraintSet().apply {
            clone(vb.checkpointsLayout)
            for ((index, reward) in rewards.withIndex()) {
                // Each reward is centred under the chest at the same index, so there must be no
                // more rewards than chests, as holds when both come from one list.
                connect(reward.root.id, ConstraintSet.LEFT, checkpoints[index].root.id, ConstraintSet.LEFT)
                connect(reward.root.id, ConstraintSet.RIGHT, checkpoints[index].root.id, ConstraintSet.RIGHT)
                // Rewards pin to the parent top without the margin the chests carry.
                connect(reward.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
        }.applyTo(vb.checkpointsLayout)
    }

    companion object {
        private const val KEY_CHECKPOINTS = "checkpoints"

        /**
         * Stores the list under the key onCreate reads back.
         */
        fun createArguments(checkpoints: ArrayList<Checkpoint2>) = Bundle().apply {
            putSerializable(KEY_CHECKPOINTS, checkpoints)
        }
    }
}

/*
 * Shows a full-screen dialog with a row of mission checkpoints, each with its magnets and coins
 * reward placed in the same column. onCreate reads the checkpoint list from the arguments and
 * builds a component that injects the presenter. onViewCreated attaches this view, and the
 * presenter then calls init, which inflates the checkpoint and reward views and constrains them
 * inside checkpointsLayout. A close click goes through the presenter to exit, which calls close,
 * and onDestroyView detaches the presenter.
 */
package app.injection2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.achievement.binding.CheckpointBinding
import app.achievement.binding.RulesFragmentBinding
import app.achievement.binding.RulesRewardInfoBinding
import app.di.missions2.MissionsRulesComponentFactory
import app.di.missions2.MissionsRulesModule
import app.goals.res.Dimen
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.setScale
import javax.inject.Inject

class MissionTutorialDialog: BaseDialogFragment(), MissionTutorialView {

    @Inject
    lateinit var presenter: MissionTutorialPresenter

    /**
     * Set in getContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vb: RulesFragmentBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching makes the presenter call init at once, so vb must already hold the inflated
        // layout here.
        presenter.attachView(this)
        vb.closeBtn.setOnClickListener { presenter.onCloseClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun exit() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds only for arguments built by createBundle, and requireArguments throws if
        // no arguments were set.
        @Suppress("UNCHECKED_CAST")
        val checkpoints = requireArguments().getSerializable(CHECKPOINTS) as ArrayList<Checkpoint>
        (requireContext().applicationContext as MissionsRulesComponentFactory)
            .createMissionsRulesComponent(MissionsRulesModule(lifecycleScope, checkpoints))
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Not attached to the container here; the root is returned for the base class to place.
        vb = RulesFragmentBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getDialogName(): String {
        return "MissionTutorial"
    }

    override fun init(checkpoints: List<Checkpoint>) {
        val checkpointsBindings = inflateCheckpoints(checkpoints)
        layoutCheckpoints(checkpointsBindings)
        layoutRewards(inflateRewards(checkpoints), checkpointsBindings)
    }

    private fun inflateCheckpoints(checkpoints: List<Checkpoint>): List<CheckpointBinding> {
        return checkpoints.indices.map { i ->
            CheckpointBinding.inflate(layoutInflater, vb.root, false).apply {
                // ConstraintSet finds views by id, and every inflated copy of a layout shares the
                // same id, so each copy needs its own id.
                root.id = ViewCompat.generateViewId()
                // Earlier checkpoints are drawn smaller than later ones
                val childSizeDecrease = (checkpoints.lastIndex-i)*0.1f
                // With three checkpoints the scales are 0.8, 0.9 and 1.0, so the last one is drawn
                // full size.
                root.setScale(1-childSizeDecrease)
            }
        }
    }

    private fun inflateRewards(checkpoints: List<Checkpoint>): List<RulesRewardInfoBinding> = checkpoints.map { c ->
        RulesRewardInfoBinding.inflate(layoutInflater, vb.root, false).apply {
            root.id = ViewCompat.generateViewId()
            // first throws NoSuchElementException if a checkpoint has no magnets reward, or no
            // coins reward on the next line.
            magnetsValue.text = c.rewards.first { it.type == RewardType.MAGNETS }.value.count.toString()
            coinsValue.text = c.rewards.first { it.type.isCoins() }.value.count.toString()
        }
    }

    private fun layoutCheckpoints(checkpoints: List<CheckpointBinding>) {
        checkpoints.forEach { vb.checkpointsLayout.addView(it.root) }

        // Every checkpoint gets the same top margin, so all of them sit on one row.
        val checkpointMargin = getResDimenPixel(Dimen.goals_missions_rules_checkpoint_m_t)

        val cs = ConstraintSet()
        cs.clone(vb.checkpointsLayout)
        // Each view links to its neighbours' facing sides, and the two ends link to the parent,
        // which forms one horizontal chain.
        for ((i,checkpoint) in checkpoints.withIndex()) {
            val prev = checkpoints.getOrNull(i-1)
            val next = checkpoints.getOrNull(i+1)
            if (prev != null)
                cs.connect(checkpoint.root.id, ConstraintSet.LEFT, prev.root.id, ConstraintSet.RIGHT)
            else
                cs.connect(checkpoint.root.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            if (next != null)
                cs.connect(checkpoint.root.id, ConstraintSet.RIGHT, next.root.id, ConstraintSet.LEFT)
            else
                cs.connect(checkpoint.root.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            cs.connect(checkpoint.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            cs.setMargin(checkpoint.root.id, ConstraintSet.TOP, checkpointMargin)
        }
        // The chain style is set on the chain head, the first view. It throws on an empty list,
        // and packed keeps the views together in the middle.
        cs.setHorizontalChainStyle(checkpoints[0].root.id, ConstraintSet.CHAIN_PACKED)
        cs.applyTo(vb.checkpointsLayout)
    }

    /**
     * Both lists come from the same checkpoints in init, so index i of one matches index i of the
     * other.
     */
    private fun layoutRewards(rewards: List<RulesRewardInfoBinding>, checkpoints: List<CheckpointBinding>) {
        rewards.forEach { vb.checkpointsLayout.addView(it.root) }
        val cs = ConstraintSet()
        cs.clone(vb.checkpointsLayout)
        for ((i, reward) in rewards.withIndex()) {
            val checkpoint = checkpoints[i]
            // Linking both sides to the checkpoint centres the reward above it. The top has no
            // margin, so the reward stays above the checkpoint's top margin.
            cs.connect(reward.root.id, ConstraintSet.LEFT, checkpoint.root.id, ConstraintSet.LEFT)
            cs.connect(reward.root.id, ConstraintSet.RIGHT, checkpoint.root.id, ConstraintSet.RIGHT)
            cs.connect(reward.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        // The set was cloned after layoutCheckpoints, so applying it keeps the checkpoint chain in
        // place.
        cs.applyTo(vb.checkpointsLayout)
    }

    companion object {
        @JvmStatic
        fun createBundle(checkpoints: ArrayList<Checkpoint>): Bundle {
            // Pairs with onCreate: the same key, and an ArrayList so that putSerializable accepts
            // it.
            return Bundle().apply { putSerializable(CHECKPOINTS, checkpoints) }
        }

        private const val CHECKPOINTS = "checkpoints"
    }
}

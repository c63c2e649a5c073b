/*
 * Checkpoint view that inflates its active layout without attaching it to the parent. At
 * construction it resizes and offsets its chest, water and wave children from one of three
 * dimension sets picked by CheckpointSize. The size only affects layout, while the animation is
 * built by MissionAnimations from this view and staggered by the caller's index. The running
 * animator is kept, so cancel only has an effect after animate has been called.
 */
package app.missions.checkpoint

import app.achievement.binding.ObsaVexCheckpointActiveBinding
import app.goals.res.Dimen

import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionAnimations
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SuperCheckpointView(
        checkpoint: Checkpoint,
        parent: ViewGroup,
        val size: CheckpointSize
) : CheckpointView(checkpoint, parent) {

    /**
     * This must stay above the init block, because property initializers and init run in source
     * order and applySize would otherwise read an uninitialized binding.
     */
    val vb: ObsaVexCheckpointActiveBinding = ObsaVexCheckpointActiveBinding.inflate(inflater, parent, false)

    /**
     * Null until animate runs, then holds the last started animator so that cancel can reach it.
     */
    private var animator: Animator? = null

    override val view: View get() = vb.root

    init {
        applySize(size)
    }

    /**
     * Each child's layout params are changed in place, which takes effect because this runs during
     * construction before the view is laid out. The casts require FrameLayout.LayoutParams, or
     * they throw ClassCastException. Every margin not passed is set to zero, which replaces any
     * margin given in the layout file.
     */
    private fun applyLayoutMargins(
            chest_w: Int,
            chest_m_l: Int,
            water_w: Int,
            water_m_l: Int,
            water_m_t: Int,
            wave_w: Int,
            wave_m_t: Int
    ) {
        (vb.chest.layoutParams as FrameLayout.LayoutParams).apply {
            width = chest_w
            setMargins(chest_m_l, 0, 0, 0)
        }

        (vb.water.layoutParams as FrameLayout.LayoutParams).apply {
            width = water_w
            setMargins(water_m_l, water_m_t, 0, 0)
        }

        (vb.wave.layoutParams as FrameLayout.LayoutParams).apply {
            width = wave_w
            setMargins(0, wave_m_t, 0, 0)
        }
    }

    private fun applySize(size: CheckpointSize) {
        // The branches differ only in which size's seven dimensions are read, and each value is
        // passed by name to applyLayoutMargins.
        when (size) {
            CheckpointSize.SMALL -> applyLayoutMargins(
                    chest_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_chest_w),
                    chest_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_chest_m_l),
                    water_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_water_w),
                    water_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_water_m_l),
                    water_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_water_m_t),
                    wave_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_wave_w),
                    wave_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_small_wave_m_t)
            )
            CheckpointSize.MEDIUM -> applyLayoutMargins(
                    chest_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_chest_w),
                    chest_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_chest_m_l),
                    water_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_water_w),
                    water_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_water_m_l),
                    water_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_water_m_t),
                    wave_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_wave_w),
                    wave_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_medium_wave_m_t)
            )
            CheckpointSize.BIG -> applyLayoutMargins(
                    chest_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_chest_w),
                    chest_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_chest_m_l),
                    water_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_water_w),
                    water_m_l = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_water_m_l),
                    water_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_water_m_t),
                    wave_w = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_wave_w),
                    wave_m_t = getResDimenPixel(context, Dimen.goals_missions_super_mission_checkpoint_big_wave_m_t)
            )
        }
    }

    override fun animate(index: Int) {
        // apply starts the animator and still returns it, so the started instance is the one
        // stored.
        animator = MissionAnimations.run {
            // The jump height is read on each call. The second argument steps by 200 per index
            // from 1000, so index 0 gives 1000 and index 3 gives 1600, while the third stays 2000.
            val jumpH = getResDimen(context, Dimen.goals_missions_super_mission_checkpoint_jump_h)
            getObsaVexCheckpointAnimator(this@SuperCheckpointView, index * 200L + 1000L, 2000L, jumpH.toFloat())
        }.apply(Animator::start)
    }

    /**
     * The safe call makes this a no-op when animate has never run.
     */
    override fun cancel() {
        animator?.cancel()
    }
}

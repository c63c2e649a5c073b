/*
 * Runs a jump animation on a checkpoint item drawn as a chest over water and a wave. The layout is
 * inflated once, and the three child views are sized from dimension resources picked by the size
 * category. That sizing happens at construction: applySize reads seven pixel values for the
 * category and passes them to applyLayoutParams. bind builds and starts the animation, and release
 * cancels it, with the checkpointAnimator field as the only state those two calls share.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ActiveCheckpointItem(
    checkpoint: Checkpoint2,
    parent: ViewGroup,
    private val size: SizeCategory,
) :
    CheckpointViewHolder(checkpoint, parent) {

    /**
     * Inflated without attaching to parent, so the root enters the hierarchy only through
     * createView rather than here.
     */
    val binding = ChestViewBinding.inflate(inflater, parent, false)

    /**
     * Stays null until the first bind, which lets release run safely before any binding.
     */
    private var checkpointAnimator: Animator? = null

    /**
     * Property initializers and init blocks run in declaration order, so this must stay below
     * binding; moved above it, applySize would read an uninitialized binding.
     */
    init {
        applySize(size)
    }

    private fun applyLayoutParams(
        chestWidth: Int,
        chestMLeft: Int,
        waterWidth: Int,
        waterMLeft: Int,
        waterMTop: Int,
        waveWidth: Int,
        waveMTop: Int
    ) {
        // The casts require each of the three views to sit directly inside a FrameLayout,
        // otherwise a ClassCastException is thrown. The existing params objects are mutated in
        // place and no relayout is requested, so the new sizes apply at the view's next layout
        // pass.
        with(binding.chestView.layoutParams as FrameLayout.LayoutParams) {
            width = chestWidth
            // Only the left margin is set; top, right and bottom are forced to 0.
            setMargins(chestMLeft, 0, 0, 0)
        }

        with(binding.waterView.layoutParams as FrameLayout.LayoutParams) {
            width = waterWidth
            // Water is the only view given both a left and a top offset.
            setMargins(waterMLeft, waterMTop, 0, 0)
        }

        with(binding.waveView.layoutParams as FrameLayout.LayoutParams) {
            width = waveWidth
            // The wave keeps a zero left margin and is positioned only vertically.
            setMargins(0, waveMTop, 0, 0)
        }
    }

    /**
     * Each branch passes its category's seven values by position, in the parameter order of
     * applyLayoutParams. Swapping two lines still compiles but puts a width where a margin
     * belongs.
     */
    private fun applySize(size: SizeCategory) {
        when (size) {
            SizeCategory.SMALL -> {
                applyLayoutParams(
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_chest_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_chest_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_water_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_water_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_water_m_t),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_wave_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_small_wave_m_t)
                )
            }
            SizeCategory.MEDIUM -> {
                applyLayoutParams(
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_chest_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_chest_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_water_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_water_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_water_m_t),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_wave_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_medium_wave_m_t)
                )
            }
            SizeCategory.BIG -> {
                applyLayoutParams(
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_chest_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_chest_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_water_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_water_m_l),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_water_m_t),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_wave_w),
                    DimensionUtils.getDimensionPixelSize(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_big_wave_m_t)
                )
            }
        }
    }

    override fun bind(index: Int) {
        // Read with getDimension rather than the getDimensionPixelSize used for the layout sizes.
        val jumpHeight = DimensionUtils.getDimension(context, AchievementGoalsDimenIds.goals_missions_super_mission_checkpoint_jump_h)
        // The first timing argument grows by 200 per index and the second is fixed at 2000. For
        // example, index 0 gives 1000 and index 3 gives 1600.
        checkpointAnimator = CardAnimations.createCheckpointAnimation(
            this,
            1000 + index.toLong() * 200L,
            2000L,
            jumpHeight
        ).apply {
            start()
        }
    }

    override fun release() {
        // The safe call makes this a no-op when bind has never run.
        checkpointAnimator?.cancel()
    }

    override fun createView(): View = binding.root
}

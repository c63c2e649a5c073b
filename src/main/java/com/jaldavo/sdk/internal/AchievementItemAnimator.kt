/*
 * Drives RecyclerView change animations for achievement rows: both record methods cast the holder
 * to AchievementViewHolder and store its state, and animateChange picks an animator from the
 * before and after states. Each animator is built and queued in animateChange, started in
 * runPendingAnimations, and tracked per holder in the map that isRunning scans. Its end callback
 * drops it from the map and calls dispatchIfIdle, which reports that all animations finished once
 * no started animator remains. endAnimation and endAnimations cancel tracked animators and drop
 * their entries, so the map and the pending list are the only shared state.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import androidx.recyclerview.widget.RecyclerView

internal class AchievementItemAnimator : androidx.recyclerview.widget.DefaultItemAnimator() {

    /**
     * Animators per holder. An entry is dropped once its list empties, so isRunning() is true only while
     * some holder still owns a started animator.
     */
    private val viewHolderAnimators = HashMap<RecyclerView.ViewHolder, MutableList<Animator>>()
    /**
     * Filled by animateChange and emptied by runPendingAnimations, so until the next start an
     * animator sits both here and in viewHolderAnimators.
     */
    private val pendingAnimators = mutableListOf<Animator>()

    /**
     * getOrPut creates a holder's list on its first animator, so a holder changed again before its
     * earlier animator ends holds several.
     */
    private fun addAnimator(viewHolder: RecyclerView.ViewHolder, animator: Animator) {
        viewHolderAnimators.getOrPut(viewHolder) { mutableListOf() }.add(animator)
    }

    /**
     * A holder already dropped from the map, for example by endAnimation, is ignored because of
     * the safe call.
     */
    private fun removeAnimator(viewHolder: RecyclerView.ViewHolder, animator: Animator) {
        viewHolderAnimators[viewHolder]?.run {
            remove(animator)
            if (isEmpty()) viewHolderAnimators.remove(viewHolder)
        }
    }

    /**
     * The list is copied first, so listeners run by cancel may edit the holder's list without
     * disturbing the loop.
     */
    private fun cancelAnimators(viewHolder: RecyclerView.ViewHolder) {
        viewHolderAnimators[viewHolder]?.toList()?.forEach { it.cancel() }
    }

    /**
     * dispatchAnimationsFinished() runs only once isRunning() finds no started animator.
     */
    private fun dispatchIfIdle() {
        if (!isRunning()) dispatchAnimationsFinished()
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // setFrom copies the item view's bounds; the state is captured before layout so
        // animateChange can start from it.
        return StateChangeInfo((viewHolder as AchievementViewHolder).state).also {
            it.setFrom(viewHolder)
        }
    }

    override fun recordPostLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // Captures the state after layout; since canReuseUpdatedViewHolder returns true, the pre
        // and post infos describe the same holder.
        return StateChangeInfo((viewHolder as AchievementViewHolder).state).also {
            it.setFrom(viewHolder)
        }
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // Returning false schedules nothing for this change, so runPendingAnimations is not needed
        // for it.
        if (oldHolder !is AchievementViewHolder || newHolder !is AchievementViewHolder) return false

        // recordPreLayoutInformation and recordPostLayoutInformation always produce StateChangeInfo, so these casts hold for infos recorded by this
        // class.
        val preState = (preInfo as StateChangeInfo).state
        val postState = (postInfo as StateChangeInfo).state

        // Example: InProgress 3 to InProgress 5 animates the bar from 3 to 5; InProgress to
        // Claimable plays four steps; any state to Complete plays the complete and flash steps;
        // other pairs, such as Claimable to InProgress, get an empty AnimatorSet.
        val animator: Animator = when {
            preState is AchievementItem.InProgressState && postState is AchievementItem.InProgressState -> {
                // The old state is bound first so the view shows the old values while the bar
                // moves, and the end callback binds the new state.
                newHolder.bindState(preState)
                AnimatorUtils.doOnEnd(
                    AnimatorUtils.doOnStart(
                        AchievementAnimations.createProgressAnimator(
                            newHolder.binding.progress,
                            preState.progress,
                            postState.progress
                        )
                    ) {
                        newHolder.dispatchSound(AchievementAnimationType.ProgressMove)
                    }
                ) { newHolder.bindState(postState) }
            }

            // The bar fills to dataItem.maxProgress rather than to postState's progress, then the
            // difficulty, claim shimmer and flash wave steps follow one after another.
            preState is AchievementItem.InProgressState && postState is AchievementItem.ClaimableState -> {
                newHolder.bindState(preState)
                AnimatorSet().apply {
                    playSequentially(
                        AnimatorUtils.doOnStart(
                            AchievementAnimations.createProgressAnimator(
                                newHolder.binding.progress,
                                preState.progress,
                                newHolder.dataItem.maxProgress
                            )
                        ) {
                            newHolder.dispatchSound(AchievementAnimationType.ProgressMove)
                        },
                        AchievementAnimations.createDifficultyAnimator(
                            newHolder.binding.progress,
                            newHolder.binding.progressText,
                            newHolder.binding.difficulty,
                            newHolder.binding.layout.root
                        ),
                        AnimatorUtils.doOnStart(
                            AchievementAnimations.createClaimShimmerAnimator(
                                newHolder.binding.claimBtnShimmer
                            )
                        ) {
                            newHolder.dispatchSound(AchievementAnimationType.ClaimAppear)
                        },
                        AnimatorUtils.doOnEnd(
                            AchievementAnimations.createFlashWaveAnimator()
                        ) {
                            newHolder.startClaimShimmer()
                            newHolder.dispatchSound(AchievementAnimationType.FlashWave)
                        }
                    )
                    // The listener is on the whole set, so the post state is bound only after all
                    // four steps end.
                    AnimatorUtils.doOnEnd(this) { newHolder.bindState(postState) }
                }
            }

            // Unlike the other branches, no pre state is bound here, so the holder keeps its
            // current binding until the set ends.
            postState is AchievementItem.CompleteState -> {
                AnimatorSet().apply {
                    playSequentially(
                        AchievementAnimations.createCompleteAnimator(
                            newHolder.binding.iconShimmer,
                            newHolder.binding.completeText
                        ),
                        AnimatorUtils.doOnEnd(
                            AchievementAnimations.createFlashWaveAnimator()
                        ) {
                            newHolder.startSecondaryShimmer()
                            newHolder.dispatchSound(AchievementAnimationType.FlashWave)
                        }
                    )
                    AnimatorUtils.doOnEnd(this) { newHolder.bindState(postState) }
                }
            }

            else -> AnimatorSet()
        }

        // Every branch is wrapped, including the empty AnimatorSet. So dispatchAnimationStarted and dispatchAnimationFinished bracket each
        // change, and ending removes the animator from tracking.
        val wrappedAnimator = AnimatorUtils.doOnEnd(
            AnimatorUtils.doOnStart(animator) { dispatchAnimationStarted(newHolder) }
        ) {
            // Removal comes before dispatchIfIdle so that isRunning no longer finds this animator
            // when it scans the map.
            dispatchAnimationFinished(newHolder)
            removeAnimator(newHolder, it)
            dispatchIfIdle()
        }

        addAnimator(newHolder, wrappedAnimator)
        // The animator is queued here, not started; runPendingAnimations() starts it. Until then isRunning() does not count
        // it.
        pendingAnimators.add(wrappedAnimator)
        // Returning true tells RecyclerView to call runPendingAnimations, which starts the queued
        // animator.
        return true
    }

    /**
     * Returning true makes RecyclerView pass one holder as both old and new, so animateChange
     * animates a single view in place.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true

    /**
     * The entry is removed even if cancel left it in place, and dispatchIfIdle then reports the
     * finish when no other holder is animating.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        cancelAnimators(item)
        viewHolderAnimators.remove(item)
        dispatchIfIdle()
    }

    /**
     * Starts the queued animators in the order they were added, then clears the list so a later
     * pass does not start them again.
     */
    override fun runPendingAnimations() {
        pendingAnimators.forEach { it.start() }
        pendingAnimators.clear()
    }

    override fun endAnimations() {
        // Iterates a snapshot of the entries because cancel listeners and the remove call both
        // change the map.
        for ((holder, _) in viewHolderAnimators.entries.toList()) {
            cancelAnimators(holder)
            viewHolderAnimators.remove(holder)
        }
        dispatchIfIdle()
    }

    /**
     * Queued but unstarted animators do not count, because only animators whose isStarted is true
     * are checked.
     */
    override fun isRunning(): Boolean {
        return viewHolderAnimators.any { (_, animators) ->
            animators.any { it.isStarted }
        }
    }

    // Holder info carrying the achievement state recorded before or after layout
    private class StateChangeInfo(val state: AchievementItem.State) : RecyclerView.ItemAnimator.ItemHolderInfo()
}

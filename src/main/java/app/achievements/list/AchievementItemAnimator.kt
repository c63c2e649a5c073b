/*
 * Plays custom animations on an achievement item when its state changes, and leaves moves, adds
 * and removes to DefaultItemAnimator. recordPreLayoutInformation and recordPostLayoutInformation
 * store the holder's state before and after the update in StateChangeInfo. animateChange compares
 * the two states and builds an animator. It puts that animator in pendingAnimators and also lists
 * it under its holder in animatorsByHolder. runPendingAnimations starts the queued animators. Each
 * animator's end callback takes it out of the map and reports when the animator has nothing left
 * running, while endAnimation and endAnimations cancel what remains.
 */
package app.achievements.list

import achievement2.AchievementDataItem
import achievements.ui.AchievementAnimations
import achievements.ui.AchievementViewHolder
import android.animation.Animator
import android.animation.AnimatorSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import app.sound.SoundEffect
import com.rentania.utils.onEnd
import com.rentania.utils.onStart

/**
 * RecyclerView.ItemAnimator для анимации смены состояния ачивки.
 *
 * Анимации проигрываются на newHolder.
 */
class AchievementItemAnimator : DefaultItemAnimator() {

    /**
     * Lists, per holder, the animators built by animateChange. An animator leaves its list when it
     * ends, and a list is dropped once it is empty or its holder is ended. isRunning counts only
     * started entries.
     */
    private val animatorsByHolder = hashMapOf<RecyclerView.ViewHolder, MutableList<Animator>>()
    /**
     * Animators that are built but not yet started. runPendingAnimations starts and clears them,
     * and endAnimation reports any still here as finished without starting them.
     */
    private val pendingAnimators = arrayListOf<Animator>()

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // Other holder types get no change animation, and false means nothing was queued.
        if (oldHolder !is AchievementViewHolder || newHolder !is AchievementViewHolder) {
            return false
        }

        // Both infos come from the record methods below, so these casts always hold.
        val oldState = (preInfo as StateChangeInfo).state
        val newState = (postInfo as StateChangeInfo).state

        val changeAnimator: Animator = when {
            // 1. Progress → Progress (двигается полоса)
            oldState is AchievementDataItem.ProgressState && newState is AchievementDataItem.ProgressState -> {
                // canReuseUpdatedViewHolder returns true, so the holder already carries the new
                // data. This puts the views back to the old look so the bar starts from there. For
                // example, progress 3 to 7 redraws the bar at 3, animates it to 7, then applies
                // the new state.
                newHolder.applyState(oldState)
                AchievementAnimations.getProgressAnimator(
                    newHolder.vb.progress,
                    oldState.progress,
                    newState.progress
                ).onStart { _ ->
                    newHolder.playSound(SoundEffect.ProgressMove)
                }.onEnd { _ ->
                    newHolder.applyState(newState)
                }
            }

            // 2. Progress → Claim (полоса доходит до конца, появляется кнопка получения)
            oldState is AchievementDataItem.ProgressState && newState is AchievementDataItem.ClaimButtonState -> {
                newHolder.applyState(oldState)

                // The bar fills to the item's progressMax rather than to a value taken from
                // newState, so old progress 8 with a max of 10 animates from 8 to 10.
                val moveProgress = AchievementAnimations.getProgressAnimator(
                    newHolder.vb.progress,
                    oldState.progress,
                    newHolder.dataItem.progressMax
                ).onStart { _ ->
                    newHolder.playSound(SoundEffect.ProgressMove)
                }

                val moveOut = AchievementAnimations.getProgressAnimatorOut(
                    newHolder.vb.progress,
                    newHolder.vb.progressText,
                    newHolder.vb.difficulty,
                    newHolder.vb.timer.root
                )

                val appear = AchievementAnimations.getLevelCompleteAnimatorIn(newHolder.vb.claimButtonShimmer)
                    .onStart { _ ->
                        newHolder.playSound(SoundEffect.ClaimAppear)
                    }

                // A pause before the claim shimmer; the shimmer and the flash sound start only
                // when it ends.
                val waitShimmer = AchievementAnimations.getShimmerDelayAnimator()
                    .onEnd { _ ->
                        newHolder.startClaimShimmer()
                        newHolder.playSound(SoundEffect.FlashWave)
                    }

                // The set runs fill, progress views out, button in, then the shimmer wait. The
                // complete new state is applied only after all four have finished.
                AnimatorSet().apply {
                    playSequentially(moveProgress, moveOut, appear, waitShimmer)
                    onEnd { newHolder.applyState(newState) }
                }
            }

            // 3. CompleteText (появление текста завершения, затем блеск иконки)
            newState is AchievementDataItem.CompleteTextState -> {
                val completeAppear = AchievementAnimations.getAchievementCompleteAnimatorIn(
                    newHolder.vb.iconShimmer,
                    newHolder.vb.completeText
                )

                val waitCompleteShimmer = AchievementAnimations.getShimmerDelayAnimator()
                    .onEnd { _ ->
                        newHolder.startIconShimmer()
                        newHolder.playSound(SoundEffect.FlashWave)
                    }

                AnimatorSet().apply {
                    playSequentially(completeAppear, waitCompleteShimmer)
                    onEnd { newHolder.applyState(newState) }
                }
            }

            // 4. Остальные переходы — пустая анимация
            else -> {
                // Unmatched changes, such as Claim to Progress, still get an empty set, so the
                // start and finish reporting below runs for them too.
                AnimatorSet()
            }
        }

        // Wraps every branch so RecyclerView hears of the start and the finish. The end callback
        // also removes the animator from the map and may report that everything is idle.
        val finalAnimator = changeAnimator
            .onStart { _ -> dispatchAnimationStarted(newHolder) }
            .onEnd { dispatchAnimationFinished(newHolder); removeAnimatorForHolder(newHolder, it); dispatchFinishedIfIdle() }

        addAnimatorForHolder(newHolder, finalAnimator)
        pendingAnimators.add(finalAnimator)

        return true
    }

    /**
     * True makes RecyclerView reuse one holder as both oldHolder and newHolder, which is why every
     * animation targets newHolder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    override fun runPendingAnimations() {
        // The base class starts its own queued move, add and remove animations first.
        super.runPendingAnimations()
        pendingAnimators.forEach { it.start() }
        pendingAnimators.clear()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        super.endAnimation(item)
        // A still-queued animator was never started, so its end callback will not report it. Each
        // such entry is taken out of the queue and given one dispatchAnimationFinished here.
        animatorsByHolder[item]?.filter { pendingAnimators.remove(it) }?.forEach { _ -> dispatchAnimationFinished(item) }
        // Cancelling a started animator ends it, and its end callback then reports it finished and
        // removes it from the map.
        cancelAnimatorsForHolder(item)
        animatorsByHolder.remove(item)
        dispatchFinishedIfIdle()
    }

    override fun endAnimations() {
        // A snapshot is iterated because the end callbacks of cancelled animators remove entries
        // from animatorsByHolder during the loop.
        animatorsByHolder.toList().forEach { (item, animators) ->
            animators.filter { pendingAnimators.remove(it) }.forEach { _ -> dispatchAnimationFinished(item) }
            cancelAnimatorsForHolder(item)
            animatorsByHolder.remove(item)
        }
        super.endAnimations()
        dispatchFinishedIfIdle()
    }

    override fun isRunning(): Boolean {
        // Queued animators, started animators and the base animations all count as running.
        return super.isRunning() || pendingAnimators.isNotEmpty() || animatorsByHolder.any { (_, animators) ->
            animators.any { it.isStarted }
        }
    }

    /**
     * Every holder is assumed to be an AchievementViewHolder. setFrom also records the bounds that
     * the base class uses for moves.
     */
    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: MutableList<Any>): ItemHolderInfo {
        val preState = (viewHolder as AchievementViewHolder).state
        val info = StateChangeInfo(preState)
        return info.setFrom(viewHolder)
    }

    /**
     * Because the holder is reused, this reads the same holder after the new data has been bound.
     */
    override fun recordPostLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder): ItemHolderInfo {
        val postState = (viewHolder as AchievementViewHolder).state
        val info = StateChangeInfo(postState)
        return info.setFrom(viewHolder)
    }

    private fun addAnimatorForHolder(viewHolder: RecyclerView.ViewHolder, animator: Animator) {
        animatorsByHolder.getOrPut(viewHolder) { mutableListOf() }.add(animator)
    }

    private fun removeAnimatorForHolder(viewHolder: RecyclerView.ViewHolder, animator: Animator) {
        animatorsByHolder[viewHolder]?.let { animators ->
            animators.remove(animator)
            // Removing empty lists keeps the map to holders that still have animators, which
            // endAnimations iterates.
            if (animators.isEmpty()) {
                animatorsByHolder.remove(viewHolder)
            }
        }
    }

    private fun cancelAnimatorsForHolder(viewHolder: RecyclerView.ViewHolder) {
        // A copy is iterated because each cancel runs an end callback that removes entries from
        // this same list.
        animatorsByHolder[viewHolder]?.toList()?.forEach { it.cancel() }
    }

    private fun dispatchFinishedIfIdle() {
        // Listeners are told all animations finished only when isRunning finds nothing queued or
        // active.
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * ItemHolderInfo для хранения состояния ViewHolder до/после layout.
     */
    private class StateChangeInfo(val state: AchievementDataItem.State) : ItemHolderInfo()
}

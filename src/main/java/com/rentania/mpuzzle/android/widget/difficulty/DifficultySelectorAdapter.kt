/*
 * Base for a row of selectable difficulty views: it inflates one view per item without attaching
 * it to the parent, binds lock, progress and completion-marker state, and switches the active item
 * with or without animation. setItems must run before any index-based call, since items and views
 * are looked up by position. On a selection change the previous index is deactivated instantly,
 * the new one is animated, and the listener receives the new item. Each view's running activation
 * AnimatorSet is kept in its tag so later changes can cancel it.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.utils.setScale
import app.resources.DifficultyDialogIds
import app.resources.DrawableIds
import app.resources.ViewIds

abstract class DifficultySelectorAdapter<T : DifficultyItem>(
    private val context: Context,
    private val layoutResId: Int,
    private val parent: ViewGroup,
    private val onItemSelectedListener: (T) -> Unit,
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val items = mutableListOf<T>()
    /**
     * A cache that only grows; itemViews holds the views for the current items in order. For
     * example, 5 items followed by 3 leaves the first 3 cached views in itemViews, and the other 2
     * wait in the cache for reuse.
     */
    private val inflatedViews = mutableListOf<View>()
    private val itemViews = mutableListOf<View>()

    /**
     * The adapter never adds these views to parent itself, because inflate is called with
     * attachToRoot false.
     */
    val views: List<View> get() = itemViews

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        rebindItems()
    }

    private fun rebindItems() {
        itemViews.clear()
        items.forEachIndexed { index, difficultyItem ->
            val view =
                if (index < inflatedViews.size) {
                    inflatedViews[index]
                } else {
                    // Passing parent lets the layout's params resolve against it, while false
                    // keeps the view detached.
                    inflater.inflate(
                        layoutResId,
                        parent,
                        false,
                    ).also {
                        inflatedViews.add(it)
                    }
                }
            // Reused views are bound again as well, which resets them to the inactive look of
            // their new item.
            initView(view, difficultyItem)
            itemViews.add(view)
        }
    }

    /**
     * Both indices must be valid for itemViews; with equal indices the view is deactivated and
     * then animated back to active.
     */
    fun onChangeSelectedView(
        prevIndex: Int,
        newIndex: Int,
    ) {
        deactivateView(prevIndex)
        activateView(newIndex, true)
        onItemSelectedListener.invoke(items[newIndex])
    }

    protected abstract fun getActivationAnimators(
        view: View,
        item: T,
        activationStatus: Boolean,
    ): List<Animator>

    protected abstract fun setViewActivation(
        view: View,
        isViewActivated: Boolean,
        item: T,
    )

    open fun activateView(
        index: Int,
        withAnimation: Boolean,
    ) {
        val view = getItemView(index)
        val item = getItem(index)
        (view.tag as? AnimatorSet)?.cancel()
        if (withAnimation) {
            createActivationAnimator(
                view,
                item,
            ).also {
                // The tag is replaced on each animated activation; the as? cast ignores a tag that
                // holds anything other than an AnimatorSet.
                view.tag = it
                it.start()
            }
        } else {
            setViewActivation(view, true, item)
        }
    }

    protected fun setIconColor(
        imageView: ImageView,
        @ColorInt color: Int,
    ) {
        imageView.setColorFilter(color)
    }

    protected fun findItemMarker(view: View): ImageView = view.findViewById(ViewIds.item_marker)

    protected fun findProgressBar(view: View): FloatProgressBar = view.findViewById(ViewIds.progress_bar)

    protected fun findLockLabel(view: View): ImageView = view.findViewById(ViewIds.lock_label)

    protected fun getContext() = context

    protected fun getItem(index: Int) = items[index]

    protected fun getItemView(index: Int) = itemViews[index]

    /**
     * Active items are drawn 10% larger: 1.1 against 1.0.
     */
    protected fun getScaleFor(isViewActivated: Boolean): Float = if (isViewActivated) 1.1f else 1.0f

    protected fun createScaleAnimator(
        view: View,
        scaleFrom: Float,
        scaleTo: Float,
    ): Animator =
        ValueAnimator.ofFloat(scaleFrom, scaleTo).apply {
            addUpdateListener { updateScale(view, it) }
        }

    @ColorInt
    protected open fun getColor(
        isActive: Boolean,
        item: T,
    ): Int {
        @ColorRes val iconColorRes =
            if (isActive) {
                DifficultyDialogIds.difficulty_icon_active
            } else {
                DifficultyDialogIds.difficulty_icon_inactive
            }
        return ContextCompat.getColor(context, iconColorRes)
    }

    open fun deactivateView(index: Int) {
        val view = getItemView(index)
        val item = getItem(index)
        (view.tag as? AnimatorSet)?.cancel()
        setViewActivation(view, false, item)
    }

    protected open fun initView(
        view: View,
        item: T,
    ) {
        findLockLabel(view).visibility =
            if (item.isLocked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val progressBar = findProgressBar(view)
        // The progress bar and the marker exclude each other: the bar is shown while in progress,
        // and the marker otherwise, with a check drawable when completed and a dot when not.
        progressBar.visibility =
            if (item.completeness.isInProgress) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (item.completeness.isInProgress) {
            progressBar.progress = item.completeness.progress.toFloat()
        }
        val marker = findItemMarker(view)
        marker.visibility =
            if (item.completeness.isInProgress) {
                View.GONE
            } else {
                View.VISIBLE
            }
        val res =
            if (item.completeness.isCompleted) {
                DrawableIds.check
            } else {
                DrawableIds.difficulty_dot
            }
        marker.setImageResource(res)
        // Markers start with the inactive tint; subclasses recolor them on activation.
        val color = getColor(false, item)
        marker.setColorFilter(color)
    }

    private fun createActivationAnimator(
        view: View,
        item: T,
    ): AnimatorSet {
        // No duration is set, so the subclass animators run with the default animator duration.
        return AnimatorSet().apply {
            playTogether(
                getActivationAnimators(
                    view,
                    item,
                    true,
                ),
            )
            addListener(
                object : AnimatorListenerAdapter() {
                    // An interrupted activation jumps to the finished active look instead of
                    // staying half scaled or half tinted.
                    override fun onAnimationCancel(animation: Animator) {
                        setViewActivation(view, true, item)
                    }
                },
            )
        }
    }

    private fun updateScale(
        view: View,
        valueAnimator: ValueAnimator,
    ) {
        val value = valueAnimator.animatedValue as Float
        view.setScale(value)
    }
}

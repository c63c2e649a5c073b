/*
 * Lets the user pick a difficulty level with a seek bar, above which sit a row of status icons and
 * a row of level titles. setLevels copies the list, gives the seek bar one position per level and
 * rebuilds both rows. The rows use equal weights, so each column lines up with a seek bar
 * position. A progress change calls selectPoint, which animates the scale and colour of the old
 * and new titles, swaps the two affected icons and reports the new level. Tapping a title moves
 * the seek bar, which drives that same path, and touch start and end are forwarded to an
 * interaction listener.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.SimpleSeekBarChangeListener
import com.rentania.utils.setScale


class DifficultySliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), DifficultyLevelChooser {

    /**
     * Each access looks the view up again; the layout inflated in init must contain these ids.
     */
    private val difficultySeekBar: SeekBar get() = findViewById(R.id.difficultySeekBar)
    private val difficultyDotContainer: LinearLayout get() = findViewById(R.id.difficultyDotContainer)
    private val difficultyPointContainer: LinearLayout get() = findViewById(R.id.difficultyPointContainer)

    /**
     * Own copy of the list given to setLevels; index i matches seek bar progress i and the i-th
     * child of each row.
     */
    private val levels: MutableList<DifficultyLevel> = ArrayList()
    /**
     * Backs selectedLevel; only a title tap or setSelectedLevelIndex changes it, not dragging the
     * seek bar.
     */
    private var selectedLevelIndex = 0
    /**
     * The highlighted column, which selectPoint updates on every change of progress.
     */
    private var activeIndex = 0
    private var onSelectedLevelChange: ((DifficultyLevel) -> Unit)? = null
    private var interactionListener: DifficultyLevelChooser.InteractionListener? = null

    /**
     * A pixel size, matching the COMPLEX_UNIT_PX used when it is applied.
     */
    private val pointTextSize: Float
        get() = resources.getDimension(R.dimen.difficulty_slider_view_text_size_inactive)

    /**
     * Throws IndexOutOfBoundsException while no levels are set, because the index starts at 0.
     */
    val selectedLevel: DifficultyLevel
        get() = levels[selectedLevelIndex]

    init {
        // Lets children draw beyond their bounds instead of being clipped.
        clipChildren = false

        LayoutInflater.from(context).inflate(R.layout.dialog_difficulty_selection_slider, this, true)
    }

    private fun fillPointContainer(linearLayout: LinearLayout) {
        with(linearLayout) {
            // The weight sum equals the level count and each child has weight 1; with 4 levels,
            // each column takes a quarter of the width.
            weightSum = levels.size.toFloat()
            removeAllViews()
            levels.mapIndexed { i, chapterModel ->
                val pointTextView = createPointView(i, chapterModel)
                linearLayout.addView(pointTextView)
            }
        }
    }

    private fun fillDotContainer(linearLayout: LinearLayout) {
        with(linearLayout) {
            weightSum = levels.size.toFloat()
            removeAllViews()
            levels.mapIndexed { i, level ->
                val view = createDotView(i, level, linearLayout)
                linearLayout.addView(view)
            }
        }
    }

    private fun createPointView(index: Int, level: DifficultyLevel): View {
        // A title is styled as active only if it matches activeIndex when the row is built.
        val isActivePoint = index == activeIndex
        return createTextView().apply {
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
            setTypeface(null, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, pointTextSize)
            setTextColor(getTextColor(isActivePoint))
            setScale(getScale(isActivePoint))
            setCrownDrawable(this, level.hasCrown)
            gravity = Gravity.CENTER
            text = level.title
            setOnClickListener {
                // The progress change reaches selectPoint through the seek bar listener, which
                // animates the titles and reports the level.
                selectedLevelIndex = index
                this@DifficultySliderView.findViewById<AppCompatSeekBar>(R.id.difficultySeekBar)?.progress = index
            }
        }
    }

    private fun createDotView(index: Int, level: DifficultyLevel, parent: ViewGroup): View {
        val isActive = index == activeIndex
        // An in-progress level shows a progress bar filled to level.progress. updateDotImage later
        // skips such cells because they are not ImageViews.
        if (level.isInProgress) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.difficulty_progress_bar, parent, false)
            val progressBar = inflate.findViewById<FloatProgressBar>(com.evrito.mopub.R.id.progress)
            progressBar.progress = level.progress

            inflate.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)

            return inflate
        }

        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F)
            scaleType = ImageView.ScaleType.CENTER
            // A completed level shows a check, green when active and brown otherwise; any other
            // level shows an active or a plain dot.
            @DrawableRes val drawableId = when {
                level.isCompleted -> if (isActive) R.drawable.green_check else R.drawable.brown_check
                else -> if (isActive) R.drawable.difficulty_list_view_dot_active else R.drawable.difficulty_slider_view_dot
            }
            setImageResource(drawableId)
        }
    }

    /**
     * drawable is used for completed levels and drawable2 for levels not yet started, while
     * in-progress cells are left unchanged.
     */
    private fun updateDotImage(index: Int, @DrawableRes drawable: Int, @DrawableRes drawable2: Int) {
        if(difficultyDotContainer.getChildAt(index) is ImageView) {
            val imageView = difficultyDotContainer.getChildAt(index) as ImageView
            when {
                levels[index].isCompleted -> imageView.setImageResource(drawable)
                levels[index].isInProgress -> return
                else -> imageView.setImageResource(drawable2)
            }
        }
    }

    private fun createTextView(): AppCompatTextView {
        return object : AppCompatTextView(context) {}
    }

    private fun getPointTextView(index: Int): TextView? {
        return difficultyPointContainer.getChildAt(index) as? TextView
    }

    @ColorInt
    private fun getTextColor(active: Boolean): Int {
        val colorRes = if (active) R.color.difficulty_slider_view_text_color else R.color.difficulty_slider_view_text_color_inactive
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * The active title is drawn at 1.3 times its normal size.
     */
    private fun getScale(active: Boolean) = if (active) 1.3F else 1F

    private fun applyTextColor(target: TextView, valueAnimator: ValueAnimator) {
        target.setTextColor(valueAnimator.animatedValue as Int)
    }

    private fun applyScale(view: TextView, valueAnimator: ValueAnimator) {
        val scale = valueAnimator.animatedValue as Float
        view.setScale(scale)
    }

    private fun createScaleAnimator(view: TextView, scaleFrom: Float, scaleTo: Float): Animator {
        val scaleAnimator = ValueAnimator.ofFloat(scaleFrom, scaleTo)
        scaleAnimator.addUpdateListener { valueAnimator -> applyScale(view, valueAnimator) }
        return scaleAnimator
    }

    private fun createColorAnimator(view: TextView, @ColorInt fromColor: Int, @ColorInt toColor: Int): Animator {
        val animator = ValueAnimator.ofInt(fromColor, toColor)
        animator.setEvaluator(ArgbEvaluator())
        animator.addUpdateListener { valueAnimator -> applyTextColor(view, valueAnimator) }
        return animator
    }

    private fun animateSelection(view: TextView, shouldSelect: Boolean) {
        (view.tag as? AnimatorSet)?.cancel()
        val fromColor = view.currentTextColor
        val toColor = getTextColor(shouldSelect)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                createScaleAnimator(view, view.scaleX, getScale(shouldSelect)),
                createColorAnimator(view, fromColor, toColor)
        )
        animatorSet.start()
        view.tag = animatorSet
    }

    private fun setCrownDrawable(view: TextView, isLastLevel: Boolean) {
        // A resource id of 0 removes any top drawable.
        @DrawableRes val resource = if (isLastLevel) R.drawable.difficulty_slider_view_crown else 0
        view.setCompoundDrawablesWithIntrinsicBounds(0, resource, 0, 0)
    }

    private fun selectPoint(index: Int) {
        val currentActiveIndex = activeIndex
        // Repeated callbacks for the same index do nothing, so the listener fires only on a real
        // change.
        if (currentActiveIndex == index) {
            return
        }

        getPointTextView(currentActiveIndex)?.let { animateSelection(it, false) }
        getPointTextView(index)?.let { animateSelection(it, true) }

        activeIndex = index
        onSelectedLevelChange?.invoke(levels[index])

        // For example, moving from 1 to 2, with level 1 completed and level 2 not started, turns
        // cell 1 into a brown check and cell 2 into the active dot.
        updateDotImage(currentActiveIndex, R.drawable.brown_check, R.drawable.difficulty_slider_view_dot)
        updateDotImage(activeIndex, R.drawable.green_check, R.drawable.difficulty_list_view_dot_active)

    }

    private fun createSeekBarListener(): SeekBar.OnSeekBarChangeListener {
        // The three-argument lambda receives progress changes and sends them to selectPoint; the
        // other two forward interaction start and end.
        return SimpleSeekBarChangeListener(
                { _, i: Int, _ -> selectPoint(i) },
                { interactionListener?.onInteractionStart() },
                { interactionListener?.onInteractionEnd() }
        )
    }

    override fun setInteractionListener(listener: DifficultyLevelChooser.InteractionListener) {
        interactionListener = listener
    }

    override fun setLevels(levels: List<DifficultyLevel>) {
        this.levels.clear()
        this.levels.addAll(levels)
        // The listener is detached while the max and rows change, so a progress clamped by the new
        // max cannot call selectPoint against half-built rows.
        difficultySeekBar.setOnSeekBarChangeListener(null)
        // With 5 levels the max is 4, giving positions 0 to 4, one per level.
        difficultySeekBar.max = levels.size - 1
        fillDotContainer(difficultyDotContainer)
        fillPointContainer(difficultyPointContainer)
        difficultySeekBar.setOnSeekBarChangeListener(createSeekBarListener())
    }

    override fun setOnSelectedLevelChangeListener(listener: (DifficultyLevel) -> Unit) {
        onSelectedLevelChange = listener
    }

    override fun setSelectedLevelIndex(index: Int) {
        // If the progress changes, the seek bar listener runs selectPoint before
        // selectedLevelIndex is updated.
        difficultySeekBar.progress = index
        selectedLevelIndex = index
    }
}

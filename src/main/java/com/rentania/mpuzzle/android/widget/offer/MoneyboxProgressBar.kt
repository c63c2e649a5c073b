/*
 * A frame layout that shows coin progress between a minimum and a maximum, with numbered labels
 * along a holder and an optional mark. init stores the range and the checkpoints, then schedules
 * label placement for after layout. updateProgress, showCheckpointMark and label placement all
 * turn coins into a fraction of the range through toProgressRatio. The bar works on a fixed
 * 0..10000 scale, while the labels and the mark are placed in pixels from measured widths.
 */
package com.rentania.mpuzzle.android.widget.offer

import viewbinding.MoneyboxProgressBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jaldavo.sdk.internal.DrawableResIds
import androidx.core.view.doOnLayout
import com.jaldavo.sdk.internal.LayoutRes
import com.jaldavo.sdk.internal.ResourceUtils
import androidx.core.view.children

class MoneyboxProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed scale of the progress widget, so a ratio such as 0.1234 becomes 1234.
     */
    private val progressMax: Int
    /**
     * Intermediate checkpoint values from init. Labels for min and max are added separately.
     */
    private val checkpointItems: MutableList<Int> = ArrayList()

    var minValue: Int = 0
    var maxValue: Int = 0
    private lateinit var binding: MoneyboxProgressBinding
    /**
     * Intrinsic width of the coin drawable, read in init. The max label is pulled left by all of
     * it and each checkpoint label by half of it.
     */
    var coinImageWidth: Int = 0

    init {
        progressMax = 10000
        binding = MoneyboxProgressBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun getCheckpoints(): List<Int> = checkpointItems
    fun getVb(): MoneyboxProgressBinding = binding

    /**
     * Call this before updateProgress and showCheckpointMark. While min equals max, the ratio
     * divides by zero and gives NaN or infinity.
     */
    fun init(min: Int, max: Int, items: List<Int>) {
        // Lets children draw outside this layout's bounds.
        clipChildren = false
        this.minValue = min
        this.maxValue = max
        checkpointItems.clear()
        checkpointItems.addAll(items)
        val checkpointHolder = binding.checkpointHolder
        // Placement waits for layout, because checkpoint positions need the holder's measured
        // width; it runs after that pass, as labels added during it would never be laid out.
        checkpointHolder.doOnLayout { post { this.postLayoutCheckpoints() } }
        coinImageWidth =
            ResourceUtils.getDrawable(context, DrawableResIds.moneybox_label_coin_img).intrinsicWidth
    }

    fun showCheckpointMark(needShow: Boolean, coinsProgressCheckpoint: Int) {
        val markView = binding.moneyboxCheckpointMark
        markView.visibility = if (needShow) VISIBLE else GONE
        if (needShow) {
            // Reads the bar's current width, so the position is only meaningful after the bar has
            // been laid out.
            val progressWidth = binding.progress.width
            val progress = toProgressRatio(coinsProgressCheckpoint) * progressWidth
            // Lines up the mark's right edge with the checkpoint. Example: bar width 600, ratio
            // 0.5 and mark width 20 give x = 280.
            markView.x = progress - markView.width
        }
    }

    /**
     * Example: range 0..500 with 250 coins gives 0.5 * 10000 = 5000; 600 coins gives 12000, which
     * is clamped to 10000. Below the minimum the result is negative and is passed on unchanged.
     */
    fun updateProgress(coins: Int) {
        val newProgress = (toProgressRatio(coins) * progressMax).toInt()
        binding.progress.max = progressMax
        binding.progress.progress = if (newProgress > progressMax) progressMax else newProgress
    }

    private fun addCheckpointView(checkpoint: Int, parentWidth: Int, dx: Int) {
        val view = createCheckpointView(checkpoint)
        val progress = toProgressRatio(checkpoint) * parentWidth + dx
        view.x = progress
        view.y = 0f
        binding.checkpointHolder.addView(view)
    }

    /**
     * The share of the min..max range that the coins cover: 0 at min, 1 at max, and outside 0..1
     * beyond those.
     */
    private fun toProgressRatio(coins: Int): Float = (coins - minValue).toFloat() / (maxValue - minValue)

    /**
     * Places min at the left edge, max at the right edge less the coin width, and each checkpoint
     * at its ratio less half the coin width. Example: width 1000, range 0..500, checkpoint 250 and
     * coin width 40 give x = 480.
     */
    private fun postLayoutCheckpoints() {
        val parentWidth = binding.checkpointHolder.width
        addCheckpointView(minValue, parentWidth, 0)
        addCheckpointView(maxValue, parentWidth, -coinImageWidth)
        for (item in getCheckpoints()) {
            addCheckpointView(item, parentWidth, -coinImageWidth / 2)
        }
        // A label's width is known only after the layout pass that adding views requests, so
        // centring waits for the next layout of this view. Each holder child then moves left by
        // half its width; a 60-pixel label at 480 ends at 450.
        doOnLayout {
            binding.checkpointHolder.children
                .forEach { view -> view.x = view.x - view.width / 2 }
        }
    }

    private fun createCheckpointView(coins: Int): View {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.moneybox_progress_checkpoint, null) as TextView
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.text = coins.toString()
        return view
    }
}

/*
 * Shows the daily puzzle cards in a RecyclerView grid and picks one of two card layouts per day,
 * depending on whether the day has a locked bonus image. setData replaces the whole list and
 * stores the click listener. A card click records the day as pickedDay and passes it to that
 * listener. touchDay swaps in an updated DayInfo, matched by mDayMonthString, and rebinds only
 * that row. notifySelectedUnlocked and notifySelectedMonthUnlocked unlock the picked day or every
 * day and then refresh. The touch listener sets the pressed look, and onDayTouchUp clears it.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.rentania.mpuzzle.android.databinding.ItemDailyLockedBonusBinding
import com.rentania.mpuzzle.android.databinding.ItemDailyNoBonusBinding
import com.rentania.mpuzzle.android.game.fragments.daily.model.DayInfo
import com.rentania.mpuzzle.android.game.fragments.daily.model.DayState
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.ViewUtils4
import com.squareup.picasso.Picasso

import java.io.File

internal class DaysNewAdapter : RecyclerView.Adapter<ViewHolder>() {
    private var dayClickListener: DayClickListener? = null
    /**
     * Set only by a card click, so it stays null until the first click and is kept across setData
     * calls.
     */
    var pickedDay: DayInfo? = null
        private set
    private val days: MutableList<DayInfo> = ArrayList()

    /**
     * Used by both card types. UnavailableFuture gets the full stub and every other state gets the
     * item stub. Only UnavailablePast shows the top ribbon and hides the bottom one, so exactly
     * one ribbon is visible. INVISIBLE hides the stub but keeps its space once the free puzzle is
     * completed.
     */
    private fun handleCompletenessAvailability(
        dailyInfo: DayInfo,
        topRibbon: View,
        bottomRibbon: View,
        stubBackground: ImageView
    ) {
        stubBackground.setImageResource(
            if (dailyInfo.mState === DayState.UnavailableFuture)
                R.drawable.daily_full_stub
            else
                R.drawable.daily_item_stub
        )
        topRibbon.visibility =
            if (dailyInfo.mState === DayState.UnavailablePast) VISIBLE
            else GONE
        bottomRibbon.visibility =
            if (dailyInfo.mState === DayState.UnavailablePast) GONE
            else VISIBLE
        stubBackground.visibility = if (dailyInfo.mIsFreeCompleted) INVISIBLE else VISIBLE
    }

    /**
     * Returns false so the click listener still gets the event. ACTION_UP leaves the pressed state
     * on, and onDayTouchUp clears it later. Any other action, such as a cancel, clears it here.
     */
    private fun onDayTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> view.isPressed = true
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {}
            else -> view.isPressed = false
        }
        view.invalidate()
        return false
    }

    override fun getItemCount(): Int {
        return days.size
    }

    /**
     * A null mBonusLockedUri picks the single card, and any non-null value, even an empty one,
     * picks the bonus card. onCreateViewHolder and onBindViewHolder compare against these same
     * ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        if (days[position].mBonusLockedUri == null) {
            return CardType.NO_BONUS.ordinal
        }
        return CardType.BONUS.ordinal
    }

    fun notifySelectedMonthUnlocked() {
        for (day in days) {
            day.unlock()
        }
        // Refreshes the whole list, because every item's state may have changed.
        notifyDataSetChanged()
    }

    /**
     * Does nothing before the first click. The row is refreshed only if a day with the same
     * mDayMonthString is still in the list.
     */
    fun notifySelectedUnlocked() {
        if (pickedDay != null) {
            pickedDay!!.unlock()
            touchDay(pickedDay!!)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        val itemType = getItemViewType(position)
        if (itemType == CardType.BONUS.ordinal) {
            val cardViewHolder = holder as DoubleCardViewHolder

            val binding = cardViewHolder.binding

            binding.firstText.text = day.mDayString
            Picasso.get().load(File(day.mFreeUri)).fit()
                .into(binding.dailyImage)
            // The stub is hidden only when both puzzles of the day are solved.
            binding.stubBackground.visibility =
                if (day.mState === DayState.SolvedBoth) INVISIBLE else VISIBLE

            val bonusImagePath: String? = day.mBonusUri

            // Only a non-empty path loads the bonus image. Otherwise the pending load is cancelled
            // and the image is cleared, so a recycled holder does not keep the previous day's
            // bonus picture.
            if (bonusImagePath != null && bonusImagePath.isNotEmpty()) {
                Picasso.get().load(File(bonusImagePath)).fit()
                    .into(binding.extraImage)
            } else {
                Picasso.get().cancelRequest(binding.extraImage)
                binding.extraImage.setImageDrawable(null)
            }
            // Sets the image of stubBackground. handleCompletenessAvailability below works on
            // binding.stub, which is a separate view.
            if (day.mState === DayState.SolvedFreeUnlockedBonus) {
                binding.stubBackground.setImageResource(R.drawable.daily_item_stub)
            } else {
                binding.stubBackground.setImageResource(R.drawable.daily_full_stub)
            }

            handleCompletenessAvailability(
                day,
                binding.topRibbon,
                binding.bottomRibbon,
                binding.stub
            )
        } else if (itemType == CardType.NO_BONUS.ordinal) {
            val cardViewHolder = holder as SingleCardViewHolder

            val binding = cardViewHolder.binding

            binding.firstText.text = day.mDayString
            Picasso.get().load(File(day.mFreeUri)).fit()
                .into(binding.dailyImage)

            handleCompletenessAvailability(
                day,
                binding.topRibbon,
                binding.bottomRibbon,
                binding.stub
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        if (viewType == CardType.BONUS.ordinal) {
            val root = ViewUtils4.inflate(
                parent.context,
                R.layout.item_daily_locked_bonus
            )
            viewHolder = DoubleCardViewHolder(root)
        } else {
            val view = ViewUtils4.inflate(
                parent.context,
                R.layout.item_daily_no_bonus
            )
            viewHolder = SingleCardViewHolder(view)
        }

        // The listeners are attached once per holder, not on every bind, so the day is looked up
        // from the position at click time.
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.bindingAdapterPosition
            // NO_POSITION means the holder is not bound to any item right now, so the click is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            pickedDay = days[position]
            if (dayClickListener != null) {
                dayClickListener!!.dayClicked(pickedDay!!)
            }
        }
        viewHolder.itemView.setOnTouchListener { v, motionEvent ->
            onDayTouch(v, motionEvent)
        }
        return viewHolder
    }

    /**
     * Takes the index of the first day with a matching mDayMonthString as the adapter position. If
     * that row is not laid out, findViewByPosition returns null and nothing changes.
     */
    fun onDayTouchUp(dayInfo: DayInfo, layoutManager: GridLayoutManager) {
        var len = 0
        for (currentDay in days) {
            if (currentDay.mDayMonthString == dayInfo.mDayMonthString) {
                val targetView = layoutManager.findViewByPosition(len)
                if (targetView != null) {
                    targetView.isPressed = false
                }
                break
            }
            len++
        }
    }

    fun setData(data: List<DayInfo>, listener: DayClickListener) {
        // An empty list is ignored, which keeps the previous days and listener.
        if (data.isEmpty()) {
            return
        }
        this.days.clear()
        this.days.addAll(data)
        this.dayClickListener = listener
        notifyDataSetChanged()
    }

    /**
     * For example, if the second of three days has the same mDayMonthString, days[1] is replaced
     * and notifyItemChanged(1) rebinds only that card. A day not in the list is ignored.
     */
    fun touchDay(day: DayInfo) {
        var len = 0
        for (currentDay in days) {
            if (currentDay.mDayMonthString == day.mDayMonthString) {
                days[len] = day
                notifyItemChanged(len)
                return
            }
            len++
        }
    }

    internal interface DayClickListener {
        fun dayClicked(day: DayInfo?)
    }

    internal class DoubleCardViewHolder(view: View) : ViewHolder(view) {
        val binding: ItemDailyLockedBonusBinding = ItemDailyLockedBonusBinding.bind(view)
    }

    internal class SingleCardViewHolder(view: View) : ViewHolder(view) {
        val binding: ItemDailyNoBonusBinding = ItemDailyNoBonusBinding.bind(view)
    }

    private enum class CardType {
        BONUS, NO_BONUS
    }
}

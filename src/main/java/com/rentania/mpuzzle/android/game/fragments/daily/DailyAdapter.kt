/*
 * Shows the daily puzzle days in a RecyclerView, with one of two row layouts chosen per item by
 * whether it has a locked-bonus path. The adapter owns the day list, the last clicked day and one
 * click listener; setDays fills the list and registers the listener, so clicks are not reported
 * before it is called. A click records the day in selectedDay and forwards it, and
 * refreshSelectedDay or updateDay later rebinds just that row, found by mDayMonthString. Row
 * images load from local files through Picasso, and stub drawables depend on the day's DailyType
 * and state.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.daily.DailyDayItem
import com.jaldavo.sdk.internal.DrawableIds6
import app.daily.navigation.DailyType
import com.rentania.mpuzzle.android.databinding.ItemDailyLockedBonusBinding
import com.rentania.mpuzzle.android.databinding.ItemDailyNoBonusBinding
import app.daily.resources.DailyLayouts
import com.rentania.utils.ViewUtils2
import com.squareup.picasso.Picasso
import java.io.File
import app.daily.DailyElementStatus

class DailyAdapter : RecyclerView.Adapter<ViewHolder>() {
    private var listener: OnDayClickListener? = null
    /**
     * Filled only by setDays; updateDay swaps entries in place, so positions stay stable between
     * full reloads.
     */
    private val days: ArrayList<DailyDayItem> = ArrayList()
    /**
     * Set by the row click listener; stays null until some row has been clicked.
     */
    private var selectedDay: DailyDayItem? = null

    /**
     * The ordinals serve as the view type ints, so BONUS is 0 and NO_BONUS is 1.
     */
    private enum class ItemType {
        BONUS,
        NO_BONUS
    }

    class BonusViewHolder : ViewHolder {
        val binding: ItemDailyLockedBonusBinding

        constructor(view: View) : super(view) {
            binding = ItemDailyLockedBonusBinding.bind(view)
        }
    }

    class NoBonusViewHolder : ViewHolder {
        val binding: ItemDailyNoBonusBinding

        constructor(view: View) : super(view) {
            binding = ItemDailyNoBonusBinding.bind(view)
        }

    }

    /**
     * Calls unlock on every entry, then rebinds every row.
     */
    fun resetPressedStates() {
        for (puzzle in days) {
            puzzle.unlock()
        }
        notifyDataSetChanged()
    }

    /**
     * Unlocks the last clicked day and rebinds its row through updateDay; does nothing if no row
     * has been clicked yet.
     */
    fun refreshSelectedDay() {
        if (selectedDay != null) {
            selectedDay!!.unlock()
            updateDay(selectedDay!!)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = days[position]
        when (getItemViewType(position)) {
            ItemType.BONUS.ordinal -> {
                val holder = holder as BonusViewHolder
                holder.binding.firstText.setText(day.mDayString)

                Picasso.get()
                    .load(File(day.mFreeUri))
                    .fit()
                    .centerCrop()
                    .into(holder.binding.dailyImage)

                // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the background is hidden but
                // keeps its space once both puzzles are solved.
                val visibility =
                    if (day.mState === DailyElementStatus.SolvedBoth) 4 else 0
                holder.binding.stubBackground.setVisibility(visibility)

                // A null or empty bonus path skips the load and clears extraImage.
                if (day.mBonusUri != null && day.mBonusUri!!.length > 0) {
                    Picasso.get()
                        .load(File(day.mBonusUri))
                        .fit()
                        .centerCrop()
                        .into(holder.binding.extraImage)
                } else {
                    // Cancelling matters for recycled holders: a load started for an earlier day
                    // could otherwise finish later and show the wrong bonus image.
                    Picasso.get().cancelRequest(holder.binding.extraImage)
                    holder.binding.extraImage.setImageDrawable(null)
                }

                // Only the SolvedFreeUnlockedBonus state gets the available background; every
                // other state gets the unavailable variant.
                val isUnlocked = day.mState === DailyElementStatus.SolvedFreeUnlockedBonus
                holder.binding.stubBackground
                    .setImageResource(resolveStubResource(day.getStubType(), isUnlocked))

                applyStub(day, holder.binding.stub)
            }

            ItemType.NO_BONUS.ordinal -> {
                val holder = holder as NoBonusViewHolder
                holder.binding.firstText.setText(day.mDayString)

                Picasso.get()
                    .load(File(day.mFreeUri))
                    .fit()
                    .centerCrop()
                    .into(holder.binding.dailyImage)

                applyStub(day, holder.binding.stub)
            }
        }
    }

    /**
     * The stub uses the available drawable for every state except UnavailableFuture, and becomes
     * invisible once the free puzzle is completed.
     */
    private fun applyStub(model: DailyDayItem, stub: ImageView) {
        val isAvailable = model.mState != DailyElementStatus.UnavailableFuture
        stub.setImageResource(resolveStubResource(model.getStubType(), isAvailable))
        stub.setVisibility(if (model.mIsFreeCompleted) 4 else 0)
    }

    /**
     * For example ADVENT with isAvailable false gives daily_item_stub_unavailable_advent.
     */
    private fun resolveStubResource(stubType: DailyType, isAvailable: Boolean): Int {
        return if (isAvailable) getAvailableStubResource(stubType) else getUnavailableStubResource(
            stubType
        )
    }

    private fun getAvailableStubResource(stubType: DailyType): Int {
        return when (stubType) {
            DailyType.DEFAULT -> DrawableIds6.daily_item_stub_available
            DailyType.ADVENT -> DrawableIds6.daily_item_stub_available_advent
        }
    }

    private fun getUnavailableStubResource(stubType: DailyType): Int {
        return when (stubType) {
            DailyType.DEFAULT -> DrawableIds6.daily_item_stub_unavailable
            DailyType.ADVENT -> DrawableIds6.daily_item_stub_unavailable_advent
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh: ViewHolder
        if (viewType == ItemType.BONUS.ordinal) {
            val view = ViewUtils2.inflate(parent.context, DailyLayouts.item_daily_locked_bonus)
            vh = BonusViewHolder(view)
        } else {
            val view = ViewUtils2.inflate(parent.context, DailyLayouts.item_daily_no_bonus)
            vh = NoBonusViewHolder(view)
        }

        // The position is read at click time, so a recycled holder reports its current row;
        // NO_POSITION is returned while the row is removed or its layout update is still pending,
        // and then the click is ignored.
        vh.itemView.setOnClickListener { v ->
            val position = vh.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val day = days[position]
            selectedDay = day
            if (listener != null) {
                listener!!.onDayClick(day)
            }
        }

        vh.itemView.setOnTouchListener { v, event -> onItemTouch(v, event) }

        return vh
    }

    // Tracks the pressed state by hand; returns false so the click listener still fires.
    private fun onItemTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.isPressed = true

            // Releasing the finger leaves the row pressed; it stays so until another action type
            // or a call such as unpressDay clears it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {}
            else -> v.isPressed = false
        }

        v.invalidate()

        return false
    }

    /**
     * Clears the pressed look of the first row whose mDayMonthString matches; if that row is not
     * laid out, findViewByPosition returns null and nothing changes.
     */
    fun unpressDay(
        dayInfo: DailyDayItem,
        layoutManager: GridLayoutManager
    ) {
        for (i in days.indices) {
            val currDayInfo = days[i]
            if (currDayInfo.mDayMonthString == dayInfo.mDayMonthString) {
                val v = layoutManager.findViewByPosition(i)
                if (v != null) {
                    v.isPressed = false
                }
                return
            }
        }
    }

    override fun getItemCount(): Int {
        return days.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout is chosen by mBonusLockedUri, while the bonus row loads mBonusUri, so a row
        // can be BONUS with an empty extra image.
        return if (days[position].mBonusLockedUri == null) ItemType.NO_BONUS.ordinal else ItemType.BONUS.ordinal
    }

    fun setDays(
        data: List<DailyDayItem>,
        listener: OnDayClickListener
    ) {
        // An empty list is ignored entirely, keeping the previous days and the previous listener.
        if (data.isEmpty()) return
        days.clear()
        days.addAll(data)
        this.listener = listener
        notifyDataSetChanged()
    }

    /**
     * Replaces the first entry with the same mDayMonthString and rebinds only that row; with no
     * match the list and the views stay unchanged.
     */
    fun updateDay(day: DailyDayItem) {
        for (i in days.indices) {
            val d = days[i]
            if (d.mDayMonthString == day.mDayMonthString) {
                days[i] = day
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Receives the day of the clicked row, after the adapter has stored it as selectedDay.
     */
    interface OnDayClickListener {
        fun onDayClick(icon: DailyDayItem)
    }
}

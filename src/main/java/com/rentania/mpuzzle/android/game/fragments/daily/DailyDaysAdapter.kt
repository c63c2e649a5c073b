/*
 * Shows daily puzzle days in a RecyclerView, with a bonus row layout for items that have a
 * locked-bonus URI and a plain row otherwise. setData fills the list and stores the click
 * listener. Binding loads images from files through Picasso and sets stub overlays from each
 * item's state and stub type. A click records pickedDay and forwards it to the listener.
 * notifySelectedUnlocked later unlocks that day and redraws its row through touchDay.
 */
package com.rentania.mpuzzle.android.game.fragments.daily

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemDailyLockedBonusBinding
import app.binding2.ItemDailyNoBonusBinding
import app.daily.DailyDayItem
import app.daily.DailyElementStatus
import app.daily.navigation.DailyType
import app.daily.resources.DailyDrawables
import app.daily.resources.DailyLayouts
import com.rentania.utils.ViewUtils2
import com.squareup.picasso.Picasso
import java.io.File

internal class DailyDaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnDayClickListener? = null

    /**
     * Set only by a row click and null until the first one. notifySelectedUnlocked acts on this
     * day.
     */
    var pickedDay: DailyDayItem? = null
        private set

    private val days: MutableList<DailyDayItem> = mutableListOf()

    /**
     * Maps stub type and availability to a drawable; for example, ADVENT with isAvailable false
     * gives daily_item_stub_unavailable_advent.
     */
    private fun getStubResource(stubType: DailyType, isAvailable: Boolean): Int {
        return if (isAvailable) {
            getAvailableStubResource(stubType)
        } else {
            getUnavailableStubResource(stubType)
        }
    }

    private fun getAvailableStubResource(stubType: DailyType): Int {
        return when (stubType) {
            DailyType.DEFAULT -> DailyDrawables.daily_item_stub_available
            DailyType.ADVENT -> DailyDrawables.daily_item_stub_available_advent
        }
    }

    private fun getUnavailableStubResource(stubType: DailyType): Int {
        return when (stubType) {
            DailyType.DEFAULT -> DailyDrawables.daily_item_stub_unavailable
            DailyType.ADVENT -> DailyDrawables.daily_item_stub_unavailable_advent
        }
    }

    private enum class DayViewType {
        BONUS, NO_BONUS
    }

    class BonusDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemDailyLockedBonusBinding.bind(view)
    }

    class NoBonusDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ItemDailyNoBonusBinding.bind(view)
    }

    interface OnDayClickListener {
        fun dayClicked(icon: DailyDayItem)
    }

    override fun getItemCount(): Int {
        return days.size
    }

    /**
     * The enum ordinal is the view type, so onCreateViewHolder and onBindViewHolder must compare
     * against the same ordinals; a null mBonusLockedUri selects the plain row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (days[position].mBonusLockedUri == null) {
            DayViewType.NO_BONUS.ordinal
        } else {
            DayViewType.BONUS.ordinal
        }
    }

    /**
     * Unlocks every held item and then rebinds the whole list.
     */
    fun notifySelectedMonthUnlocked() {
        for (item in days) {
            item.unlock()
        }
        notifyDataSetChanged()
    }

    fun notifySelectedUnlocked() {
        // Does nothing until a day has been clicked. Otherwise it unlocks that day, and touchDay
        // replaces and redraws the row with the same day-month string.
        if (pickedDay != null) {
            pickedDay?.unlock()
            touchDay(pickedDay!!)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = days[position]

        val itemViewType = getItemViewType(position)
        if (itemViewType == DayViewType.BONUS.ordinal) {
            val bonusHolder = holder as BonusDayViewHolder
            bonusHolder.binding.run {
                firstText.text = item.mDayString
                Picasso.get().load(File(item.mFreeUri)).fit().centerCrop().into(dailyImage)
                stubBackground.visibility =
                    if (item.mState == DailyElementStatus.SolvedBoth) View.INVISIBLE else View.VISIBLE
                // Cancels any pending load into this possibly recycled view and clears it, so an
                // earlier item's bonus image does not stay when this item has no non-empty bonus
                // URI.
                Picasso.get().cancelRequest(extraImage)
                extraImage.setImageDrawable(null)
                item.mBonusUri?.let {
                    if (it.isNotEmpty()) {
                        Picasso.get().load(File(item.mBonusUri)).fit().centerCrop().into(
                            extraImage
                        )
                    }
                }
                // The bonus overlay uses the available drawable only in SolvedFreeUnlockedBonus,
                // and it is hidden outright in SolvedBoth.
                val isAvailable = item.mState == DailyElementStatus.SolvedFreeUnlockedBonus
                stubBackground.setImageResource(getStubResource(item.stubType, isAvailable))
                stub.applyStub(item)
            }
        } else if (itemViewType == DayViewType.NO_BONUS.ordinal) {
            val noBonusHolder = holder as NoBonusDayViewHolder
            noBonusHolder.binding.run {
                firstText.text = item.mDayString
                Picasso.get().load(File(item.mFreeUri)).fit().centerCrop().into(dailyImage)
                stub.applyStub(item)
            }
        }
    }

    private fun ImageView.applyStub(model: DailyDayItem) {
        // Any state but UnavailableFuture counts as available, and the overlay hides once the free
        // puzzle is completed.
        val isAvailable = model.mState != DailyElementStatus.UnavailableFuture
        setImageResource(getStubResource(model.stubType, isAvailable))
        visibility = if (model.mIsFreeCompleted) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == DayViewType.BONUS.ordinal) {
            val view = ViewUtils2.inflate(parent.context, DailyLayouts.item_daily_locked_bonus)
            holder = BonusDayViewHolder(view)
        } else {
            val view = ViewUtils2.inflate(parent.context, DailyLayouts.item_daily_no_bonus)
            holder = NoBonusDayViewHolder(view)
        }
        // Listeners are attached once per holder and read the position at click time, because the
        // holder is reused for other positions.
        holder.itemView.setOnClickListener { onDayClick(this, holder, it) }
        holder.itemView.setOnTouchListener { view1, motionEvent ->
            onDayTouch(
                view1,
                motionEvent
            )
        }
        return holder
    }

    private fun onDayClick(adapter: DailyDaysAdapter, holder: RecyclerView.ViewHolder, view: View) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION means the holder is not bound to an item at the moment, so the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        val item = adapter.days[position]
        adapter.pickedDay = item
        adapter.listener?.dayClicked(item)
    }

    private fun onDayTouch(v: View, event: MotionEvent): Boolean {
        // Down shows the pressed state, move and up leave it as it is, and any other action, such
        // as cancel, clears it. Returning false lets the click listener still receive the events.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.isPressed = true
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // the pressed state is kept here and cleared by onDayTouchUp
            }
            else -> v.isPressed = false
        }
        v.invalidate()
        return false
    }

    /**
     * Finds the first item with a matching day-month string and clears pressed on its view only if
     * that view is laid out; a row off screen is left alone.
     */
    fun onDayTouchUp(dayInfo: DailyDayItem, layoutManager: GridLayoutManager) {
        var pos = 0
        for (day in days) {
            if (day.mDayMonthString == dayInfo.mDayMonthString) {
                layoutManager.findViewByPosition(pos)?.isPressed = false
                break
            }
            pos++
        }
    }

    fun setData(data: List<DailyDayItem>, listener: OnDayClickListener) {
        // An empty list is ignored, so the old items and the old listener stay.
        if (data.isEmpty())
            return
        days.clear()
        days.addAll(data)
        this.listener = listener
        notifyDataSetChanged()
    }

    /**
     * Replaces the first item with the same day-month string by the given object and rebinds only
     * that row; with no match nothing changes.
     */
    fun touchDay(day: DailyDayItem) {
        var pos = 0
        for (model in days) {
            if (model.mDayMonthString == day.mDayMonthString) {
                days[pos] = day
                notifyItemChanged(pos)
                break
            }
            pos++
        }
    }
}

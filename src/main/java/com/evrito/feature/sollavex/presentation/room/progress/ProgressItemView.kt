/*
 * Inflates one step's layout, which holds three alternative sub-layouts: current, completed and
 * next. refresh shows exactly one of them, chosen from data, and sizes the root to match. It runs
 * once at construction and again whenever the controller refreshes the step. Only the next
 * sub-layout responds to clicks.
 */
package com.evrito.feature.sollavex.presentation.room.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.rentania.utils.getResDimenPixel
import com.rentania.utils.loadAsync
import sollavex.progress.SollaVexProgressItemBinding
import sollavex.SollaVexDimens

internal class ProgressItemView(
    val data: ProgressItemData,
    parent: ViewGroup,
    val context: Context,
    layoutInflater: LayoutInflater
) {

    /**
     * Passing the parent without attaching gives the root the parent's layout params, which the
     * controller later casts and fills with margins.
     */
    private val binding = SollaVexProgressItemBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    /**
     * Read when the click happens, so the controller can set it after init has run refresh.
     */
    private var clickListener: ((ProgressItemData) -> Unit)? = null

    init {
        refresh()
    }

    val view: View
        get() = binding.root

    fun setClickListener(clickListener: (ProgressItemData) -> Unit) {
        this.clickListener = clickListener
    }

    private fun applyCurrentSize() {
        applySize(
            w = context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_current_s),
            h = context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_current_s),
        )
    }

    private fun applyDefaultSize() {
        applySize(
            w = context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_w),
            h = context.getResDimenPixel(SollaVexDimens.decor_event_room_progress_item_h),
        )
    }

    private fun applySize(w: Int, h: Int) {
        // updateLayoutParams changes the existing params object, so margins the controller has set
        // are kept.
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            width = w
            height = h
        }
    }

    fun refresh() {

        // Hiding all three first makes a repeated refresh after a state change leave only one
        // visible.
        binding.current.root.isVisible = false
        binding.completed.root.isVisible = false
        binding.next.root.isVisible = false

        // isCurrent is checked before isCompleted, so a step that is both shows the current
        // layout.
        if (data.isCurrent) {
            applyCurrentSize()

            binding.current.root.isVisible = true
            binding.current.index.text = data.index.toString()
            binding.current.actionIcon.loadAsync(data.actionIcon)
            binding.current.progress.progress = data.progress
        } else if (data.isCompleted) {
            applyDefaultSize()

            binding.completed.root.isVisible = true
        } else {
            applyDefaultSize()

            binding.next.root.isVisible = true
            binding.next.index.text = data.index.toString()
            binding.next.root.setOnClickListener {
                clickListener?.invoke(data)
            }
        }
    }
}

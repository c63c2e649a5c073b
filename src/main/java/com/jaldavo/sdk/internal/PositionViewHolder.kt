/*
 * Shows a row's position number: zero-based in grid layout and one-based otherwise.
 */
package com.jaldavo.sdk.internal

internal class PositionViewHolder(
    private val vb: PositionBinding,
    private val mIsGridLayout: Boolean,
) : BaseViewHolder<EmptyOption>(vb.root) {
    override fun bind(element: EmptyOption) {
        // For example, adapter position 0 shows "0" in a grid and "1" in a list.
        vb.positionText.text = (if (mIsGridLayout) adapterPosition else adapterPosition + 1).toString()
    }
}

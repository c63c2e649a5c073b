/*
 * Sets top spacing above each RecyclerView item and converts the chosen dimension to pixels
 * through AppContextHolder.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position 0 gets its own first-item padding; a view reporting NO_POSITION (-1)
        // falls to the regular padding.
        val dim = if (parent.getChildAdapterPosition(view) == 0) {
            NotificationDimens.notifications_dialog_games_first_padding_h
        } else {
            NotificationDimens.notifications_dialog_games_padding_h
        }
        outRect.top = AppContextHolder.getInstance().getPixelSize(context, dim)
    }
}

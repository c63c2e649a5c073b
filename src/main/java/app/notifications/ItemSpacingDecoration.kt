/*
 * Adds top spacing above each list row. The first adapter position uses one dimension resource and
 * every other row uses another, and the chosen value is converted to pixels through the AppContext
 * helper.
 */
package app.notifications

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import notifications3.NotificationDimens

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item uses its own top padding
        val spacingDimensRes: Int = if (parent.getChildAdapterPosition(view) == 0) {
            NotificationDimens.notifications_dialog_games_first_padding_h
        } else {
            // Any other position, including RecyclerView.NO_POSITION (-1) for a view being
            // removed, gets the regular spacing.
            NotificationDimens.notifications_dialog_games_padding_h
        }
        // Only the top offset is set, so the left, right and bottom offsets are left as
        // RecyclerView supplied them.
        outRect.top = com.rentania.utils.AppContext.getInstance().getDimensionPixelSize(context, spacingDimensRes)
    }
}

package overscroll

import androidx.recyclerview.widget.RecyclerView
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

/**
 * Gives the list the bounce-back over-scroll effect; orientation is
 * OverScrollDecoratorHelper.ORIENTATION_VERTICAL (0) or ORIENTATION_HORIZONTAL (1).
 */
fun RecyclerView.setUpOverScroll(orientation: Int) {
    OverScrollDecoratorHelper.setUpOverScroll(this, orientation)
}

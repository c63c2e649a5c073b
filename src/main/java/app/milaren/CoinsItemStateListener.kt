/*
 * Callbacks that item touch handling uses to show a pressed or default look and to report a click.
 */
package app.milaren

import androidx.recyclerview.widget.RecyclerView

interface CoinsItemStateListener {
    fun onPressedState(holder: RecyclerView.ViewHolder)
    fun onDefaultState(holder: RecyclerView.ViewHolder)
    fun onClick(holder: RecyclerView.ViewHolder)
}

/*
 * Feeds a RecyclerView with project entries. setData replaces the whole list and the click
 * listener, then refreshes every row. Each bound row receives its entry and the one shared
 * listener. Rows are inflated from the notification item layout without being attached to the
 * parent and are wrapped in GameNotificationViewHolder.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.ViewIdResources
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.rentania.utils.ValueAction

class NotificationsAdapter : RecyclerView.Adapter<GameNotificationViewHolder>() {
    /**
     * The caller's elements are copied into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private val projects: MutableList<LanviTecStaticProjectData> = mutableListOf()
    /**
     * Stays null until setData runs, so any row bound before then has a button that does nothing.
     */
    private var listener: ValueAction<LanviTecStaticProjectData?>? = null

    override fun getItemCount(): Int = projects.size

    fun setData(projects: List<LanviTecStaticProjectData>, listener: ValueAction<LanviTecStaticProjectData?>) {
        this.listener = listener

        this.projects.clear()
        this.projects.addAll(projects)

        // A full refresh is used because the list is replaced wholesale, with no per-item change
        // tracking.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameNotificationViewHolder, position: Int) {
        holder.bind(projects[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameNotificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ViewIdResources.item_game_notification, parent, false)
        return GameNotificationViewHolder(view)
    }
}

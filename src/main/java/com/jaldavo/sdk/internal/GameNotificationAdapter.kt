/*
 * Shows LanviTecStaticProjectData rows in a RecyclerView, inflating item_game_notification for
 * each holder and binding every row with the one shared listener through bind4.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class GameNotificationAdapter : RecyclerView.Adapter<PackageItemViewHolder>() {

    private val projects: MutableList<LanviTecStaticProjectData> = mutableListOf()

    private var listener: ItemListener<LanviTecStaticProjectData>? = null

    override fun getItemCount(): Int = projects.size

    override fun onBindViewHolder(holder: PackageItemViewHolder, position: Int) {
        holder.bind4(projects[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ViewResourceIds.item_game_notification, parent, false)
        return PackageItemViewHolder(view)
    }

    /**
     * Replaces both the listener and the rows; the rows are copied, so later changes to the
     * caller's list do not show, and notifyDataSetChanged redraws every row.
     */
    fun setProjects(projects: List<LanviTecStaticProjectData>, listener: ItemListener<LanviTecStaticProjectData>) {
        this.listener = listener
        this.projects.clear()
        this.projects.addAll(projects)
        notifyDataSetChanged()
    }
}

/*
 * RecyclerView adapter backing the exit dialog's pager. It holds a replaceable list of projects
 * and creates one ProjectViewHolder per page, passing each holder the same click listener.
 */
package com.rentania.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExitGamePagerItemBinding
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

class ProjectsAdapter(private val clickListener: (LanviTecStaticProjectData) -> Unit) : RecyclerView.Adapter<ProjectViewHolder>() {
    var data = emptyList<LanviTecStaticProjectData>()
        set(value) {
            field = value
            // There is no diffing: any assignment, even of an equal list, rebinds every page.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val binding = ExitGamePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ProjectViewHolder(binding, clickListener)
    }
}

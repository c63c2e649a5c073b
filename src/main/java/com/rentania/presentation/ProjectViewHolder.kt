/*
 * Binds one project card: Picasso loads the banner with a corner-cropping transformation, and
 * clicks on the install button go to the shared listener.
 */
package com.rentania.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExitGamePagerItemBinding
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation
import res.DimenIds

class ProjectViewHolder(
    private val binding: ExitGamePagerItemBinding,
    private val clickListener: (LanviTecStaticProjectData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun dispatchClick(holder: ProjectViewHolder, data: LanviTecStaticProjectData, view: View) {
        // Ignores clicks while the holder has no adapter position, such as during removal or
        // before layout. The data passed on is the item captured at the last bind.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            clickListener(data)
        }
    }

    fun bind(data: LanviTecStaticProjectData) {
        // The corner size is read in pixels from resources on every bind and passed to the crop
        // transformation.
        val corner = binding.root.context.resources.getDimensionPixelSize(DimenIds.exit_game_viewpager_item_corner)

        Picasso.get().load(data.banner).transform(CropTransformation(corner)).into(binding.image)

        binding.btnInstall.setOnClickListener {
            dispatchClick(this, data, it)
        }
    }
}

/*
 * Binds one package entry to a list row. A loading indicator runs while Picasso fetches the
 * banner, the button reads Play or Install depending on whether the package is installed, and a
 * tap passes the entry to the listener.
 */
package com.jaldavo.sdk.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.lang.Exception

class PackageItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = PackageItemBinding.bind(view)

    fun bind(data: LanviTecStaticProjectData, callback: ItemListener<LanviTecStaticProjectData>?) {
        // The indicator runs until the banner loads. Only a successful load stops it, hides it and
        // clears the row background.
        binding.chamomileIndicator.visibility = View.VISIBLE
        binding.chamomileIndicator.startAnimation()
        Picasso.get()
            .load(data.banner)
            .into(binding.image, object : Callback {
                override fun onSuccess() {
                    binding.chamomileIndicator.stopAnimation()
                    binding.chamomileIndicator.visibility = View.GONE
                    binding.root.background = null
                }

                override fun onError(e: Exception?) {
                }
            })
        // Play for an installed package, Install for any other.
        binding.button.text = AppContextHolder.resources.getString(
            if (data.isInstalled)
                StringRes.play
            else
                StringRes.install
        )
        binding.button.setOnClickListener {
            // With a null callback the button does nothing.
            callback?.call(data)
        }
    }

}

/*
 * Shows a Facebook button row in the feed and forwards its taps to the adapter's listener. init
 * finds the button once, and bind installs its click handler.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.gp.R

class HolderFacebook(view: View) : RecyclerView.ViewHolder(view) {

    private val btnFacebook: View

    fun bind(listener: AdapterPuzzles.Listener?) {
        // Rebinding replaces the earlier handler, and a null listener leaves the button doing
        // nothing when tapped.
        btnFacebook.setOnClickListener { view -> listener?.onClickBtnFacebook() }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderFacebook {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_facebook, group, false)
            return HolderFacebook(v)
        }
    }

    init {
        // The inflated layout must contain a view with id btn_facebook.
        btnFacebook = view.findViewById(R.id.btn_facebook)
    }

}

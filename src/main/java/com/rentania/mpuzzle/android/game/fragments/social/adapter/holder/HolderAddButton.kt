/*
 * Shows an add-button row in a RecyclerView list and forwards its taps to AdapterPuzzles.Listener.
 * The button is looked up once in init, and bind attaches the click handler.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.gp.R

class HolderAddButton(var root: View) : RecyclerView.ViewHolder(root) {
    private val btnAdd: View

    /**
     * Each bind replaces the earlier handler, so a recycled holder calls only the latest listener.
     * A null listener makes taps do nothing.
     */
    fun bind(listener: AdapterPuzzles.Listener?) {
        btnAdd.setOnClickListener { view -> listener?.onClickBtnAdd() }
    }

    companion object{
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderAddButton {
            // The group supplies the parent's layout params, but attachToRoot is false because
            // RecyclerView adds the view itself.
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_add, group, false)
            return HolderAddButton(v)
        }
    }

    init {
        btnAdd = root.findViewById(R.id.btn_add)
    }
}

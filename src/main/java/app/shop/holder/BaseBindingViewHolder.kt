package app.shop.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list holder over a view binding: the item view is the binding's root. Subclasses bind their
 * item type and call super.bind first.
 */
abstract class BaseBindingViewHolder<T>(vb: ViewBinding) : RecyclerView.ViewHolder(vb.root) {

    open fun bind(item: T) {
    }

    open fun setupClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}

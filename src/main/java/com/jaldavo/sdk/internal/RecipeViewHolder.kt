/*
 * Binds a SizeDescriptor to a recipe item view: the title text, an image loaded by Picasso and
 * fitted into the icon, and the title colour.
 */
package com.jaldavo.sdk.internal

import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso

internal class RecipeViewHolder(
    private val vb: RecipeItemBinding
) : BaseViewHolder<SizeDescriptor>(vb.root) {

    override fun bind(element: SizeDescriptor) {
        vb.title.text = element.title
        Picasso
            .get()
            .load(element.imageUrl)
            .fit()
            .into(vb.icon)
        // element.spacing is used as a colour resource id.
        vb.title.setTextColor(
            ContextCompat.getColor(vb.root.context, element.spacing)
        )
    }
}

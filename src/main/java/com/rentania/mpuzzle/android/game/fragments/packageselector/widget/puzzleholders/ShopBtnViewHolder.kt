/*
 * Holder for shop button rows that adds nothing: binding just stores the item and fills its title
 * text.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders

import android.view.View

import com.rentania.mpuzzle.android.game.fragments.packageselector.items.ButtonItem

class ShopBtnViewHolder(view: View) : com.rentania.mpuzzle.android.game.fragments.packageselector.widget.puzzleholders.ItemViewHolder<ButtonItem>(view) {
}

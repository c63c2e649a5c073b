/*
 * Dialog side of the presenter: init shows the icon, message and optional shop button, and exit
 * closes it.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.moreingredients

import java.io.File

interface MoreIngredientsView {

    fun init(icon: File, message: String, showSellButton: Boolean)
    fun exit()

}

/*
 * Supplies advertisement list items for the package selector.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import app.packages.elements.ListItem

interface AdElementsSource {

    val adElements: List<ListItem>
}

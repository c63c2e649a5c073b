/*
 * Defines what the packages screen view must do. It covers setting up the screen, the title and
 * the icon, redrawing list content, scrolling, and focusing the completed packs tutorial. It also
 * repeats the tutorial methods it takes from TutorialView2.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import app.events.tabs.TutorialView2
import app.focus.FocusTarget
import app.packages.elements.ListItem
import com.rentania.mpuzzle.android.game.fragments.packageselector.CollectionSettings
import com.rentania.utils.ValueAction

interface PackagesView : TutorialView2 {

    /**
     * Takes the list position of the assembled packs item and a callback that is given the
     * resulting focus target.
     */
    fun focusCompletedPacksTutorial(assembledPacksPosition: Int, onFocusCompleted: ValueAction<FocusTarget>)

    fun initViews(isVip: Boolean)

    fun updateCollectionTitle(title: String)

    fun setStaticLanviTecIconVisibility(isVisible: Boolean)

    fun updateSecondaryViews(selectedPackagesType: PackagesCollectionType)

    /**
     * The boolean tells whether the scroll position should change along with the new content.
     */
    fun updatePackagesContent(elements: List<ListItem>, needChangeScroll: Boolean, collectionSettings: CollectionSettings)

    fun collectElementsPositions()

    fun scrollToElement(element: ListItem)

    fun onElementChanged(element: ListItem)

    override fun showTutorialPackageSelector()

    override fun prepareTutorial()

    override fun hideTutorial()
}

/*
 * Callbacks for navigation source, share-target choice and continue toggling, each with an
 * optional slide position.
 */
package com.jaldavo.sdk.internal

interface PositionActionListener {
    fun onNavigateFrom(from: OpenSource)
    fun onTypeSelected(type: ShareTarget, position: SlidePosition?)
    fun onContinueChanged(isContinue: Boolean, position: SlidePosition?)
}

package com.jaldavo.sdk.internal

interface ItemSelectionView : MvpView<TypedItem> {
    /**
     * Accepts a null id.
     */
    fun showItemById(id: Long?)
    fun setContentVisible(isVisible: Boolean)
}

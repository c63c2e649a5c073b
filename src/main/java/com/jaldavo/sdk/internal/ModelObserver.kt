/*
 * Receives callbacks as ShopListItem models are bound, unbound, loaded or changed, and on clear or
 * reset.
 */
package com.jaldavo.sdk.internal

internal interface ModelObserver {
    fun onModelBound(model: ShopListItem)
    fun onModelUnbound(model: ShopListItem)
    fun onClear()
    fun onModelChanged(model: ShopListItem)
    fun onReset()
    fun onModelLoaded(model: ShopListItem)
}

/*
 * Gathers screen callbacks for clicks, the loader, empty and error display, offer state, icon
 * count, recipe events and lifecycle stages. None has a default body, so an implementer must
 * override every one.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeEvent
import io.reactivex.Single
import offers2.OfferType as OfferSystemState

interface ScreenEventListener {
    fun onCloseClicked()
    fun onRetryClicked()
    fun onItemSelected()
    fun onNextStepClicked()
    fun onPurchaseStarted()
    fun onRewardReceived()
    fun onClaimClicked()
    fun onTimerExpired()
    fun clearSelection()
    /**
     * OfferSystemState is an import alias for offers2.OfferType.
     */
    fun showOfferState(offerSystemState: OfferSystemState)
    fun onLoadFinished(isFirstLoad: Boolean)
    fun showEmptyState()
    fun showError()
    fun showLoader()
    fun hideLoader()
    fun updateIconsCount(iconsCount: Int)
    fun onOfferShown()
    fun onRecipeUpdated(recipeEvent: RecipeEvent)
    fun onBackPressed()
    fun onDestroy()
    fun onStart()
    fun onStop()
    fun onRecipeEvent(recipeEvent: RecipeEvent)
    fun hideAnimation()
    fun refreshContent()
    fun onScreenResumed()
    fun onScreenPaused()
}

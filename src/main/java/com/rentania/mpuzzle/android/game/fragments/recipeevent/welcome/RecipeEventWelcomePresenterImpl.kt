/*
 * Presents the recipe event welcome dialog. When a view attaches, it is filled from the event
 * service's skin and localization. loadRecipe starts the event on an IO thread and handles the
 * result on the main thread, and onCloseClick skips the event in a coroutine. Rx subscriptions are
 * collected in one CompositeDisposable that is cleared when the scope's Job completes.
 */
package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.analytics.EventAnalyticsData
import app.recipe.RecipeEvent
import app.analytics.RewardCategory
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.utils.analytics.EvritoAnalyticsManager

class RecipeEventWelcomePresenterImpl(
    coroutineScope: CoroutineScope,
    private val welcomeListener: RecipeEventWelcomeListener,
    val recipeEventManager: RecipeEventService,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,

    ) :
    BasePresenter<RecipeEventWelcomeView>(coroutineScope),
    RecipeEventWelcomePresenter {

    companion object {}

    private val disposables = CompositeDisposable()

    init {
        // This ties Rx subscriptions to the coroutine scope; if the context holds no Job, no hook
        // is registered and this code never clears them.
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion { disposables.clear() }
    }

    override fun trackEventStart(isContinued: Boolean) {
        // Analytics is sent only when the service has an event name; otherwise nothing is tracked.
        recipeEventManager.eventName?.let { name ->
            evritoAnalyticsManager.sendEventDialogClosed(
                "EventStart", isContinued,
                EventAnalyticsData(RewardCategory.RECIPE, name)
            )
        }
    }

    override fun attachView(view: RecipeEventWelcomeView) {
        super.attachView(view)
        val skin = recipeEventManager.skin
        val localization = recipeEventManager.localization
        // The dialog is filled only when both skin and localization are present, but onShowWelcome
        // still runs when either is missing.
        if (skin != null && localization != null) {
            view.showDialog(
                skin.helloPopup,
                localization.popupTitle.name,
                localization.helloPopupText.name
            )
            view.setPanelVisible(recipeEventManager.canSkip)
        }
        recipeEventManager.onShowWelcome()
    }


    override fun loadRecipe() {
        // Loading stays shown and the buttons stay disabled until onRecipeDataLoaded or
        // onLoadError hides the view.
        view?.setLoadingVisible(true)
        view?.setButtonsEnabled(false)
        val d = recipeEventManager
            .startEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({ onRecipeDataLoaded(it) }, { onLoadError(it) })
        disposables.add(d)
    }

    /**
     * The view is hidden only after skip returns, and loading stays visible in the meantime.
     */
    override fun onCloseClick() {
        coroutineScope.launch {
            view?.setLoadingVisible(true)
            recipeEventManager.skip()
            view?.hide()
        }

    }

    private fun onRecipeDataLoaded(event: RecipeEvent?) {
        // A null event from startEvent throws here instead of reaching the listener.
        welcomeListener.onRecipeEventStart(event!!)
        view?.hide()
    }

    /**
     * The throwable is ignored; any error just closes the dialog.
     */
    private fun onLoadError(it: Throwable) {
        view?.dismiss()
        view?.hide()
    }

}

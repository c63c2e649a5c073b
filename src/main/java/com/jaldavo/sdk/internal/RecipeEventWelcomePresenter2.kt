package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.errors.ErrorConsumer
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService

internal class RecipeEventWelcomePresenter2(
    coroutineScope: CoroutineScope,
    private val welcomeListener: RecipeEventListener,
    val recipeEventManager: RecipeEventService,
    private val evritoAnalyticsManager: AnalyticsManager,

    ) :
    BasePresenter2<ErrorDialogView>(coroutineScope),
    RecipeEventWelcomePresenter {

    companion object {}

    private val disposables = CompositeDisposable()

    override fun trackEventStart(isContinued: Boolean) {
        // No analytics event is sent while the manager has no event name.
        recipeEventManager.getEventName()?.let { name ->
            evritoAnalyticsManager.trackDlgWithEventData(
                "EventStart", isContinued,
                AnalyticsEvent3(AnalyticsCategory.RECIPE, name)
            )
        }
    }

    override fun attachView(view: ErrorDialogView) {
        super.attachView(view)
        val skin = recipeEventManager.skinResources
        val localization = recipeEventManager.popupLocalization
        // The dialog and panel are set up only when both skin and localization exist, but
        // onViewAttached still runs either way.
        if (skin != null && localization != null) {
            view.showDialog(
                skin.getHelloPopup(),
                localization.popupTitle.name,
                localization.helloPopupText.name
            )
            view.setPanelVisible(recipeEventManager.isPanelVisible)
        }
        recipeEventManager.onViewAttached()
    }


    override fun loadRecipe() {
        // The spinner stays on and the buttons stay disabled until the load succeeds or fails.
        // Both outcomes hide the view.
        view?.setLoadingVisible(true)
        view?.setButtonsEnabled(false)
        val d = recipeEventManager
            .loadRecipeEvent()
            .A(Schedulers.io())
            .t(
                MainThreadScheduler.getMainThreadScheduler()
            )
            .x({ onRecipeDataLoaded(it) }, ErrorConsumer { onLoadError(it) })
        // The subscription is kept in disposables rather than dropped.
        disposables.add(d)
    }

    override fun onCloseClick() {
        // The view is read again after onWelcomeClosed, so a view that has gone by then is
        // skipped.
        coroutineScope.d {
            view?.setLoadingVisible(true)
            recipeEventManager.onWelcomeClosed()
            view?.hide()
        }

    }

    private fun onRecipeDataLoaded(event: RecipeEvent?) {
        // This expects a non-null event. A null one throws here.
        welcomeListener.onRecipeEvent(event!!)
        view?.hide()
    }

    /**
     * A load error closes the dialog and does not retry.
     */
    private fun onLoadError(it: Throwable) {
        view?.dismiss5()
        view?.hide()
    }

}

package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

class RecipeEventMoreIngredientsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val moreIngredientsListener: MoreIngredientsListener,
    private val startConditionsInteractor: StartConditionsInteractor
) : BasePresenter<MessageDialogView>(coroutineScope), Controllable {
    override fun attachView(view: MessageDialogView) {
        super.attachView(view)
        // The dialog content is shown only after the suspending membership lookup returns, and
        // only while presenterScope is active.
        presenterScope.launch {
            val isMembershipEnabled = startConditionsInteractor.isMembershipEnabled()
            view.showIconMessage(
                recipeEvent.getAssets().getIngredientImage(), recipeEvent.getConfig().getIngredient().name,
                isMembershipEnabled
            )
        }
    }

    /**
     * Pause and resume both forward to the listener first and then close the dialog.
     */
    override fun pause() {
        moreIngredientsListener.pause()
        view?.dismiss()
    }

    override fun resume() {
        moreIngredientsListener.resume()
        view?.dismiss()
    }
}

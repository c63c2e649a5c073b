/*
 * Presenter that, on attaching a HelpPageView, pushes the screen width and height from the
 * Settings2 singleton to that view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.constansts.Settings2

class RecipeEventPresenter2(
    coroutineScope: CoroutineScope
) : BasePresenter2<HelpPageView>(coroutineScope),
    ShopDataSource {

    override fun attachView(view: HelpPageView) {
        super.attachView(view)
        // Runs after super.attachView, and the safe call in applyScreenSize skips the push while
        // view is null.
        applyScreenSize()

    }

    private fun applyScreenSize() {
        view?.setScreenSize(Settings2.getInstance().getScreenWidth(), Settings2.getInstance().getScreenHeight())

    }
}

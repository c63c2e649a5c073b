/*
 * Presenter contract for confirm clicks, dialog closing, and the sell screen closing.
 */
package recipeevent.end

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface RecipeEventEndPresenter : MvpView<RecipeEventEndView> {
    fun onConfirmClick()
    fun onClose()
    fun onSellClosed()
}

/*
 * The presenter for the profile name dialog. It fills the view with the tournament manager's
 * current name and keeps confirm enabled only for valid names. On a valid confirm it passes the
 * name to the listener and closes the view.
 */
package app.ui.tournament2

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.tournament.TournamentManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

class TournamentProfileNamePresenter(
    coroutineScope: CoroutineScope,
    private val tournament: TournamentManager,
    private val nameListener: TournamentProfileNameListener
) : BasePresenter<TournamentProfileNameView>(coroutineScope), TournamentProfileNamePresenterContract {

    private val disposables = CompositeDisposable()
    
    // A name is rejected when blank or when it is a single non-alphanumeric character.
    private fun isNameValidate(name: String): Boolean {
        // Example: "  a " trims to "a", which is a letter, so it passes. "ab!" also passes,
        // because only single-character names are checked for symbols.
        val trimmedName = name.trim()

        return when {
            trimmedName.isEmpty() -> false
            // Checks the trimmed name, so " !" is rejected as a single symbol.
            trimmedName.length == 1 && !trimmedName[0].isLetterOrDigit() -> false
            else -> true
        }
    }
    
    
    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }


    override fun onCloseClick() {
        view?.exit()
    }

    override fun onConfirm(name: String) {
        if (isNameValidate(name)) {
            // The listener gets the name as entered, with any surrounding spaces kept, because the
            // trimmed copy is used only for validation.
            nameListener.onNameChange(name)
            view?.exit()
        }
    }

    override fun onEditName(name: String) {
        view?.setConfirmEnabled(isNameValidate(name))
    }

    override fun attachView(view: TournamentProfileNameView) {
        super.attachView(view)
        val name = tournament.name
        view.init(name)
        // This is needed because setText in init runs before the dialog adds its text watcher, so
        // onEditName never runs for the initial name.
        view.setConfirmEnabled(isNameValidate(name))
    }
}

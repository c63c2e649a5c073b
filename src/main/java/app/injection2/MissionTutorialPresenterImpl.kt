/*
 * Presenter that holds the checkpoints and forwards them, and close clicks, to the view.
 */
package app.injection2

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.missions.Checkpoint
import kotlinx.coroutines.CoroutineScope

class MissionTutorialPresenterImpl(coroutineScope: CoroutineScope,
                                   private val checkpoints: List<Checkpoint>
): BasePresenter<MissionTutorialView>(coroutineScope), MissionTutorialPresenter {

    override fun attachView(view: MissionTutorialView) {
        super.attachView(view)
        // Sends the list on every attach, so a recreated dialog is filled again.
        this.view?.init(checkpoints)
    }

    override fun onCloseClick() {
        this.view?.exit()
    }
}

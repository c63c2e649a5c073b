/*
 * Supplies the description dialog's presenter and router, both built around the coroutine scope
 * and optional parent fragment passed in when the module is constructed.
 */
package app.injection3

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.description.DescriptionRouterImpl
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.CoroutineScope

class DescriptionModule(
    private val coroutineScope: CoroutineScope,
    private val parentFragment: Fragment?
) {

    fun providePresenter(
        router: DescriptionRouter,
        tutorialInteractor: TutorialInteractor,
        packageRepository: SocialPuzzleStore,
        adInteractor: AdPolicy
    ): DescriptionPresenter {
        // The parent fragment reaches the presenter as a PuzzleListener only if it implements that
        // interface; otherwise, or when no parent fragment was given, the presenter receives null.
        return DescriptionPresenterImpl(
            coroutineScope,
            router,
            tutorialInteractor,
            parentFragment as? PuzzleListener,
            packageRepository,
            adInteractor
        )
    }

    /**
     * Unlike the presenter, the router gets the parent fragment as is, so it may receive null but
     * is not limited to PuzzleListener fragments.
     */
    fun provideRouter(navigationListener: AppNavigator): DescriptionRouter {
        return DescriptionRouterImpl(navigationListener, parentFragment)
    }
}

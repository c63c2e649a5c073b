/*
 * Builds the share dialog's permission handler and presenter from the coroutine scope and fragment
 * given at construction. The first provider returns a write-storage permission handler. The second
 * provider takes that handler as an argument and uses it, with the store and the analytics
 * manager, to build the presenter.
 */
package app.share.di

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler2
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.share.presentation.SharePresenter
import com.evrito.feature.share.presentation.ShareDialogPresenterImpl
import kotlinx.coroutines.CoroutineScope

/**
 * The fragment must be attached to a host when providePermissionInteractor runs, because reading
 * childFragmentManager on an unattached fragment throws IllegalStateException.
 */
class ShareModule(private val coroutineScope: CoroutineScope, private var fragment: Fragment) {

    fun providePermissionInteractor(
            activity: MainActivity,
            navigation: AppNavigator,
            permissionGrantInteractor: PermissionChecker
    ): PermissionRequestHandler {
        // Always asks for PermissionType.WRITE_STORAGE, and passes in both the fragment and its
        // child fragment manager.
        return PermissionRequestHandler2(
                activity,
                navigation,
                fragment,
                fragment.childFragmentManager,
                PermissionType.WRITE_STORAGE,
                permissionGrantInteractor
        )
    }

    /**
     * Passes the module's own coroutineScope rather than creating a new one, so every presenter
     * built by this module gets that same scope.
     */
    fun provideShareDialogPresenter(
            packagesRepository: SocialPuzzleStore,
            evritoAnalyticsManager: EvritoAnalyticsManager,
            permissionInteractor: PermissionRequestHandler
    ): SharePresenter = ShareDialogPresenterImpl(
            coroutineScope,
            packagesRepository,
            evritoAnalyticsManager,
            permissionInteractor
    )
}

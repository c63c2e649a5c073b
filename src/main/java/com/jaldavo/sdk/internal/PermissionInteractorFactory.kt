/*
 * Builds a permission handler and a package loader tied to the fragment and coroutine scope given
 * at construction. createPermissionInteractor returns a write-storage interactor bound to the
 * fragment and its child fragment manager. createPackageLoader builds a loader in the factory's
 * scope from a repository, analytics and a permission handler, so the first method's result can be
 * passed to the second.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler

class PermissionInteractorFactory(
    private val coroutineScope: CoroutineScope,
    private var fragment: Fragment
) {

    fun createPermissionInteractor (
        activity: MainActivity,
        navigation: NavigationListener,
        permissionGrantInteractor: PermissionChecker
    ): PermissionRequestHandler {
        return WriteStoragePermissionInteractor (
            activity,
            navigation,
            fragment,
            fragment.childFragmentManager,
            permissionType = PermissionType.WRITE_STORAGE,
            permissionGrantInteractor
        )
    }
    fun createPackageLoader (
        packagesRepository: PackagesRepository,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        permissionInteractor: PermissionRequestHandler
    ): PackageLoader {
        return PackageLoaderImpl (
            coroutineScope = coroutineScope,
            packagesRepository = packagesRepository,
            evritoAnalyticsManager = evritoAnalyticsManager,
            permissionInteractor = permissionInteractor
        )
    }
}

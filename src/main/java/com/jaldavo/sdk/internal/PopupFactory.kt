/*
 * Holds the coroutine scope, popup mode and fragment manager so callers pass only per-use
 * collaborators. createRouter wraps the fragment manager in a navigator, and createPopupController
 * builds the presenter around the router it is given.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope

internal class PopupFactory(
    private val coroutineScope: CoroutineScope,
    private val popupMode: PopupMode,
    private val fragmentManager: FragmentManager,
) {

    fun createPopupController(
        manager: BraneDorNewManager,
        braneDorNewInteractor: BraneDorNewInteractor,
        deviceHelper: DeviceHelper,
        router: ConversionRouter,
    ): BraneDorNewPresenter {
        return BraneDorNewPresenterImpl(coroutineScope, popupMode, manager, braneDorNewInteractor, deviceHelper, router)
    }

    fun createRouter(navigationListener: NavigationListener): ConversionRouter = PopupNavigator2(navigationListener, fragmentManager)
}

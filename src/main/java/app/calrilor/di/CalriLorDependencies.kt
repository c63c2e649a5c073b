package app.calrilor.di

import app.device.DeviceInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.CalriLorRouterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the random box dialog's coroutine scope, which the graph cannot build, so the dialog
 * constructs the module.
 */
@Module
class CalriLorDependencies(private val coroutineScope: CoroutineScope) {

    @Provides
    fun provideDialogCalriLorPresenter(
        packageSelector: RandomboxController,
        calriLorRouter: CalriLorRouter,
        helper: DeviceInfo
    ): CalriLorPresenter = CalriLorPresenterImpl(coroutineScope, packageSelector, calriLorRouter, helper)

    @Provides
    fun provideCalriLorRouter(navigationRouter: AppNavigator): CalriLorRouter =
        CalriLorRouterImpl(navigationRouter)
}

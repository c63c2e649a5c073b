/*
 * Supplies the screen-level presenter and its router. Both are built partly from values that the
 * module holds rather than from the graph. The router produced by provideBraneDorNewRouter is the
 * router the presenter receives.
 */
package app.di.conversionnew

import androidx.fragment.app.FragmentManager
import app.offers.conversion.ConversionMode
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewPresenter
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewPresenterImpl
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionRewardAnimations
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionRewardNavigator
import app.device.DeviceInfo
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor takes arguments, so Dagger cannot create this module itself. An instance must be
 * passed to createBraneDorNewComponent.
 */
@Module
class BraneDorNewPresentationModule(
    private val coroutineScope: CoroutineScope,
    private val popupMode: ConversionMode,
    private val fragmentManager: FragmentManager
) {

    /**
     * The module's own scope and ConversionMode go to the presenter. The manager, the repository
     * and DeviceInfo are resolved from the graph.
     */
    @Provides
    fun provideBraneDorNewPresenter(
        manager: BraneDorNewInteractor,
        braneDorNewInteractor: ConversionNewOffersRepository,
        deviceHelper: DeviceInfo,
        router: ConversionRewardAnimations
    ): BraneDorNewPresenter =
        BraneDorNewPresenterImpl(
            coroutineScope,
            popupMode,
            manager,
            braneDorNewInteractor,
            deviceHelper,
            router
        )

    /**
     * ConversionRewardNavigator pairs the graph's AppNavigator with the FragmentManager captured
     * when the module was constructed.
     */
    @Provides
    fun provideBraneDorNewRouter(
        navigationListener: AppNavigator
    ): ConversionRewardAnimations = ConversionRewardNavigator(
        navigationListener,
        fragmentManager
    )
}

/*
 * Binds the points-to-USD product use case to an implementation built only from OffersManager.
 */
package app.beldavex.di

import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCaseImpl
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Listed beside BeldaVexModule in BeldaVexComponent, which must also bind OffersManager.
 */
@Module
class BeldaVexUseCaseModule {

    @Provides
    @Reusable
    fun provideCalcBeldaVexPointProductUseCase(
        offersManager: OffersManager
    ): CalcBeldaVexPointsUsdProductUseCase {
        return CalcBeldaVexPointsUsdProductUseCaseImpl(offersManager)
    }

}

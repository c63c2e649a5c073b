package qualavan.di

import android.content.Context
import com.evrito.feature.qualavan.data.QualaVanDataStore
import com.evrito.feature.qualavan.data.QualaVanDataStoreImpl
import com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader
import com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloaderImpl
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider
import com.evrito.feature.qualavan.data.skin.QualaVanSkinProviderImpl
import com.evrito.feature.qualavan.domain.QualaVanManager
import com.evrito.feature.qualavan.domain.QualaVanManagerImpl
import com.evrito.feature.qualavan.domain.SaleLogger
import com.evrito.feature.qualavan.domain.SaleLoggerImpl
import com.jaldavo.sdk.internal.GameConfigsManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * The sale offer: its store, skin, logger and the manager that decides when the offer runs.
 */
class QualaVanModule {

    fun provideQualaVanDataStore(context: Context): QualaVanDataStore = QualaVanDataStoreImpl(context)

    fun provideQualaVanLogger(): SaleLogger = SaleLoggerImpl()

    fun provideQualaVanSkinProvider(dataStore: QualaVanDataStore): QualaVanSkinProvider =
        QualaVanSkinProviderImpl(dataStore)

    fun provideQualaVanSkinDownloader(
        context: Context,
        utils: SkinRepository,
        logger: SaleLogger,
        analyticsManager: EvritoAnalyticsManager
    ): QualaVanSkinDownloader = QualaVanSkinDownloaderImpl(context, utils, logger, analyticsManager)

    fun provideQualaVanManager(
        startConditionsChecker: StartConditionsChecker,
        logger: SaleLogger,
        skinProvider: QualaVanSkinProvider,
        skinDownloader: QualaVanSkinDownloader,
        configManager: GameConfigsManager,
        dataStore: QualaVanDataStore,
        vipAccountChecker: VipAccountChecker
    ): QualaVanManager = QualaVanManagerImpl(
        startConditionsChecker,
        logger,
        skinProvider,
        skinDownloader,
        configManager,
        dataStore,
        vipAccountChecker
    )
}

package injection.melritec

import android.content.Context
import com.evrito.api.ApiServers
import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.melritec.data.MelriTecDataHolderImpl
import com.evrito.feature.melritec.data.MelriTecDataStore
import com.evrito.feature.melritec.data.MelriTecDataStoreImpl
import com.evrito.feature.melritec.domain.GetMelriTecData
import com.evrito.feature.melritec.domain.GetMelriTecDataImpl
import com.evrito.feature.melritec.domain.IsMelriTec
import com.evrito.feature.melritec.domain.IsMelriTecImpl
import com.evrito.feature.melritec.domain.MessageLogger
import com.evrito.feature.melritec.domain.MessageLoggerImpl
import com.evrito.feature.melritec.domain.ResetMelriTecInfo
import com.evrito.feature.melritec.domain.ResetMelriTecInfoImpl
import com.evrito.feature.melritec.domain.SaveMelriTecHash
import com.evrito.feature.melritec.domain.StoreMelriTecHash
import com.jaldavo.sdk.internal.AddSharedImageImpl
import com.jaldavo.sdk.internal.AddSharedPictureImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository

/**
 * The shared-picture feature's data store, its info holder and the use cases over them.
 */
internal class MelriTecModule {

    fun provideMelriTecDataStore(context: Context): MelriTecDataStore = MelriTecDataStoreImpl(context)

    fun provideMelriTecInfoScheduler(): MelriTecDataHolder = MelriTecDataHolderImpl()

    fun provideMelriTecLogger(): MessageLogger = MessageLoggerImpl()

    fun provideIsMelriTec(marketApi: ShopRepository): IsMelriTec = IsMelriTecImpl(marketApi)

    fun provideGetInfoImageIdUseCase(dataStore: MelriTecDataStore): GetMelriTecData = GetMelriTecDataImpl(dataStore)

    fun provideResetMelriTecInfoData(dataStore: MelriTecDataStore, infoScheduler: MelriTecDataHolder): ResetMelriTecInfo =
        ResetMelriTecInfoImpl(dataStore, infoScheduler)

    /**
     * Handles a shared image hash from an install link once: adds the image to the account and
     * records the result.
     */
    fun provideAddSharedImage(
        api: ApiServers,
        dataStore: MelriTecDataStore,
        infoScheduler: MelriTecDataHolder,
        logger: MessageLogger,
        marketApi: ShopRepository
    ): SaveMelriTecHash = AddSharedImageImpl(api, dataStore, infoScheduler, logger, marketApi)

    /**
     * The same for a shared picture hash.
     */
    fun provideAddSharedPicture(
        api: ApiServers,
        dataStore: MelriTecDataStore,
        infoScheduler: MelriTecDataHolder,
        logger: MessageLogger,
        marketApi: ShopRepository
    ): StoreMelriTecHash = AddSharedPictureImpl(api, dataStore, infoScheduler, logger, marketApi)
}

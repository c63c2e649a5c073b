package injection.melritec

import android.content.Context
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
}

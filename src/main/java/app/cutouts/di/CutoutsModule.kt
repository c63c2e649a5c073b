/*
 * Assembles the cutouts object graph by hand. A download source built from a Context feeds a
 * download repository. That repository is combined with a config loader over the game configs, an
 * asset-based cutout provider and a logger into DefaultCutoutsManager, which is exposed only as
 * CutoutRepository. Each method builds a new instance on every call, and the module itself holds
 * no state.
 */
package app.cutouts.di

import android.content.Context
import app.cutouts.CutoutsRepository
import app.cutouts.FileDownloadSource
import app.filedownload.data.FileDownloadRepository
import app.filedownload.data.FileDownloadRepositoryImpl
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.cutouts.CutoutProvider
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.cutouts.CutoutsConfigLoader
import com.rentania.mpuzzle.android.cutouts.CutoutsConfigProvider
import com.rentania.mpuzzle.android.cutouts.CutoutsLogger
import com.rentania.mpuzzle.android.cutouts.DefaultCutoutProvider
import com.rentania.mpuzzle.android.cutouts.DefaultCutoutsLogger
import com.rentania.mpuzzle.android.cutouts.DefaultCutoutsManager

class CutoutsModule {

    fun provideAssetsCutoutsProvider(): CutoutProvider = DefaultCutoutProvider()

    fun provideCutoutsConfigProvider(gameConfigsManager: GameConfigsManager): CutoutsConfigProvider =
        CutoutsConfigLoader(gameConfigsManager)

    fun provideCutoutsDataSource(context: Context): FileDownloadSource =
        CutoutsRepository(context)

    /**
     * The download repository wraps whatever FileDownloadSource it is given. In this module that
     * is the CutoutsRepository made by provideCutoutsDataSource.
     */
    fun provideCutoutsRepository(cutoutsDataSource: FileDownloadSource): FileDownloadRepository =
        FileDownloadRepositoryImpl(cutoutsDataSource)

    /**
     * The four dependencies go to the manager positionally: config provider, asset provider,
     * download repository, then logger. Callers see only the CutoutRepository interface, not
     * DefaultCutoutsManager.
     */
    fun provideCutoutsProvider(
        cutoutsConfigProvider: CutoutsConfigProvider,
        assetsCutoutsProvider: CutoutProvider,
        cutoutsRepository: FileDownloadRepository,
        cutoutsLogger: CutoutsLogger
    ): CutoutRepository = DefaultCutoutsManager(cutoutsConfigProvider, assetsCutoutsProvider, cutoutsRepository, cutoutsLogger)

    fun provideCutoutsLoggerProvider(): CutoutsLogger = DefaultCutoutsLogger()

}

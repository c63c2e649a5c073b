/*
 * Dagger module that wires the cutouts feature. The Context leads to a CutoutsDataSource, which is
 * wrapped in a CutoutsRepository. That repository joins the config source built from
 * GameConfigsManager, the default asset provider and the logger, and all four go into the
 * CutoutsManager exposed as CutoutRepository. Context and GameConfigsManager must come from
 * elsewhere in the component.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import dagger.Module
import dagger.Provides
import com.rentania.mpuzzle.android.cutouts.CutoutsLogger
import app.cutouts.CutoutsRepository
import com.rentania.mpuzzle.android.cutouts.DefaultCutoutProvider

@Module
internal class CutoutsModule {

    @Provides
    fun createCutoutsAssetsProvider(): DifficultyProvider = DefaultCutoutProvider()

    @Provides
    fun createCutoutsConfigProvider(gameConfigsManager: GameConfigsManager): DifficultyDataSource =
                CutoutsConfigRepository(gameConfigsManager)

    @Provides
    fun createCutoutsStorage(context: Context): CutoutsDataSource = CutoutsRepository(context)

    @Provides
    fun createCutoutsLogger(): CutoutsLogger = CutoutsLoggerImpl()

    /**
     * Dagger fills all four parameters from the other providers in this module. None of these
     * providers has a scope annotation, so each injection builds a new CutoutsManager.
     */
    @Provides
    fun createCutoutsInteractor(
        cutoutsConfigProvider: DifficultyDataSource,
        assetsCutoutsProvider: DifficultyProvider,
        cutoutsRepository: CutoutsRepository,
        cutoutsLogger: CutoutsLogger
    ): CutoutRepository =
        CutoutsManager(
            cutoutsConfigProvider,
            assetsCutoutsProvider,
            cutoutsRepository,
            cutoutsLogger
        )

    @Provides
    fun createCutoutsRepository(
        cutoutsDataSource: CutoutsDataSource
    ): CutoutsRepository = CutoutsRepositoryImpl(
        cutoutsDataSource
    )
}

/*
 * Builds the LanviTec objects, with each factory method constructing one implementation and
 * returning it as an interface type. The module has no fields, so every call returns a new
 * instance. Callers wire the results in dependency order: a repository from the backend API, then
 * a provider from that repository, the shop repository and preferences, then LanviTec from the
 * provider and its other collaborators, and last the handler that wraps LanviTec.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LanviTecModule {

    /**
     * The returned repository is the crossGameRepository argument that createCrossGameProvider
     * expects.
     */
    fun createCrossGameRepository(evritoApi: BackendApi): ActionRepository = CrossGameRepositoryImpl(evritoApi)

    fun createCrossGameProvider(
        dataController: ShopRepository,
        crossGameRepository: ActionRepository,
        appSettings: GamePreferences
    ): ActionProgressStore = LanviTecProviderImpl(
        dataController = dataController,
        crossGameRepository = crossGameRepository,
        appSettings = appSettings
    )

    /**
     * Arguments go by name, so their order need not match the LanviTec constructor.
     */
    fun createLanviTec(
        appCoroutineScope: CoroutineScope,
        provider: ActionProgressStore,
        adSettings: AdController2,
        ticketsLevelManager: LevelProgressRepository,
        appSettings: GamePreferences,
        rewardCalculator: RewardCalculator,
        evritoAnalyticsManager: AnalyticsManager,
        startConditionsInteractor: StartConditionsInteractor,
        missionsNotifier: EventBus3,
        updateProductUseCase: UpdateProductUseCase,
        lanviTecDataStore: PurchaseRepository
    ): LanviTec = LanviTec(
        appCoroutineScope = appCoroutineScope,
        provider = provider,
        adSettings = adSettings,
        ticketsLevelManager = ticketsLevelManager,
        appSettings = appSettings,
        rewardCalculator = rewardCalculator,
        evritoAnalyticsManager = evritoAnalyticsManager,
        startConditionsInteractor = startConditionsInteractor,
        missionsNotifier = missionsNotifier,
        updateProductUseCase = updateProductUseCase,
        lanviTecDataStore = lanviTecDataStore
    )

    /**
     * Builds the store from a Context; the result goes to createLanviTec as lanviTecDataStore.
     */
    fun createLanviTecDataStore(context: Context): PurchaseRepository = LanviTecDataStoreImpl(context)

    /**
     * The handler wraps an existing LanviTec, so createLanviTec must run first.
     */
    fun createLanviTecCallbacks(
        lanviTec: LanviTec
    ): PurchaseAction = LanviTecProductHandler(lanviTec)
}

package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.offerssystem.domain.conversion.BraneDorLogger

/**
 * Every call builds a new instance, so callers needing one shared logger or manager must keep the
 * result.
 */
class BraneDorFactory {

    /**
     * Creates the BraneDorLogger.
     *
     * @return An instance of the BraneDorLogger interface.
     */
    fun createBraneDorLogger(): BraneDorLogger = DebugLogger()

    /**
     * Creates an instance of the BraneDorManager2.
     *
     * @param appCoroutineScope The coroutine scope for the application.
     * @param dataController The data controller.
     * @param startConditionsInteractor The interactor for managing the start conditions.
     * @return An instance of the BraneDorManager2 class.
     */
    fun createOfferController(
            appCoroutineScope: CoroutineScope,
            dataController: ShopRepository,
            startConditionsInteractor: StartConditionsInteractor,
            braneDorLogger: BraneDorLogger,
            payerStatusManager: LevelsDataCheck
    ): OfferRepository =
            BraneDorManager2(
                    appCoroutineScope,
                    dataController,
                    startConditionsInteractor,
                    braneDorLogger,
                    payerStatusManager
            )
}

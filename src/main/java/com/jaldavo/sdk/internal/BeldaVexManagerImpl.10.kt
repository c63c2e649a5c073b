package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BeldaVexManagerImpl(
    private val configStore: SkinResolver,
    private val skinSource: SkinSource,
    private val imageLoader: RemoteImageLoader,
    private val timeProvider: ShopRepository,
    private val clock: GameConfigsManager,
    private val analytics: EvritoApi,
    private val stateStore: StartConditionsInteractor,
    private val resourceProvider: PurchaseManager
) : BeldaVexManager {

    private val logger = Logger11("BeldaVexManager")
    /**
     * Shared by init and initAfterLogin so their steps never interleave. Kotlin's Mutex is not
     * reentrant, so calling either from inside the other would suspend forever.
     */
    private val downloadingFlag = Mutex()

    override suspend fun init() {
        downloadingFlag.withLock {
            logger.log("Init")

            val currentState = getCurrentState()
            logger.log("Current state: ${currentState.name}")

            updateServerData()
            initFinishTimer()
        }
    }

    override suspend fun initAfterLogin(resourcesScale: DensityBucket) {
        // Waits for any running init to finish before starting.
        downloadingFlag.withLock {
            logger.log("Init after login")

            val currentState = getCurrentState()
            logger.log("Current state: ${currentState.name}")

            updateFromServer()

            initSkin(resourcesScale)

            updateServerData()
            initFinishTimer()
        }
    }

    override suspend fun getLocalization() : BeldaVexStrings? {
        // Returns null when there is no skin or it has no localization. This does not take the
        // lock.
        return fetchSkin()?.getLocalization()?.let {
            BeldaVexStrings(it)
        }
    }

}

package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.puzzle.mode.ShowcaseMapper
import com.evrito.api.ApiServers
import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.melritec.data.MelriTecDataStore
import com.evrito.feature.melritec.data.MelriTecInfoData as MelriTecInfo
import com.evrito.feature.melritec.data.MelriTecType
import com.evrito.feature.melritec.domain.MessageLogger
import com.evrito.feature.melritec.domain.SaveMelriTecHash
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.ShareState

internal class AddSharedImageImpl(
    private val api: ApiServers,
    private val dataStore: MelriTecDataStore,
    private val scheduler: MelriTecDataHolder,
    private val logger: MessageLogger,
    private val dataController: ShopRepository
) : SaveMelriTecHash {
    /**
     * Serialises calls so the handled-hash read and the later save cannot interleave and process
     * one hash twice.
     */
    private val mutex = Mutex()

    override suspend operator fun invoke(hash: String) {
        mutex.withLock {
            val hashesSet = dataStore.getHandledImageHashes()
            if (hash in hashesSet) {
                logger.log("Hash $hash already handled")
                return
            }
            logger.log("Handle hash $hash")
            // HTTP errors and checked exceptions give null; cancellation and other runtime exceptions are rethrown.
            val availableInfo = try {
                api.shopServer.installedImagesAddShared(hash = hash)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            // A failed request leaves the hash unrecorded, so a later call retries it.
            if (availableInfo == null) return@withLock
            val info: MelriTecInfo? = when {
                availableInfo.isSuccess() -> {
                    logger.log("Image added to account")
                    val model = with(ShowcaseMapper) { availableInfo.installedImage.toDomain(availableInfo.staticServer) }
                    dataController.saveAccountSinglePuzzle(model)
                    MelriTecInfo.PuzzleAvailable(
                        type = MelriTecType.IMAGE,
                        puzzleId = model.id,
                        previewUrl = model.singlePuzzle.previewUrl,
                        isHidden = model.shareInfo == ShareState.SHARED_HIDDEN
                    )
                }

                availableInfo.error?.errorCode == 3 -> {
                    logger.log("Image unavailable")
                    MelriTecInfo.PuzzleUnavailable()
                }

                else -> {
                    logger.log("Image add error: ${availableInfo.error}")
                    null
                }
            }
            if (info != null) {
                dataStore.setInfoData(info)
                with(scheduler.data) {
                    // Loops until no concurrent write lands between reading value and setting
                    // info.
                    while (true) {
                        if (compareAndSet(value, info)) break
                    }
                }
            }
            // Recorded even when info is null, so error replies are not retried.
            dataStore.setHandledImageHashes(hashesSet + hash)
        }
    }
}

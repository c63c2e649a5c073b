package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import kotlinx.coroutines.sync.Mutex

internal class AddSharedImageImpl(
    private val api: ServerApi,
    private val dataStore: MelriTecDataStore,
    private val scheduler: MelriTecScheduler,
    private val logger: MelriTecLogger,
    private val dataController: ShopRepository
) : HashHandler {
    /**
     * Serialises calls so the handled-hash read and the later save cannot interleave and process
     * one hash twice.
     */
    private val mutex = Mutex()

    override suspend operator fun invoke(hash: String) {
        mutex.withLock {
            val hashesSet = dataStore.getHandledHashes()
            if (hash in hashesSet) {
                logger.log("Hash $hash already handled")
                return
            }
            logger.log("Handle hash $hash")
            // HTTP errors and checked exceptions give null; cancellation and other runtime exceptions are rethrown.
            val availableInfo = try {
                api.getSettings().getPuzzleByHash(hash = hash)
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
                availableInfo.isSuccessful() -> {
                    logger.log("Image added to account")
                    val model = SectionModelMapper.toSectionModel(availableInfo.installedImage, availableInfo.staticServer)
                    dataController.saveItem(model)
                    MelriTecInfo.PuzzleAvailable(
                        type = MelriTecType.IMAGE,
                        id = model.id,
                        picture = model.picture.url,
                        isShared = model.status == SharedStatus.SHARED_HIDDEN
                    )
                }

                availableInfo.error?.code == 3 -> {
                    logger.log("Image unavailable")
                    MelriTecInfo.PuzzleUnavailable()
                }

                else -> {
                    logger.log("Image add error: ${availableInfo.error}")
                    null
                }
            }
            if (info != null) {
                dataStore.saveNorsaTia(info)
                with(scheduler.data) {
                    // Loops until no concurrent write lands between reading value and setting
                    // info.
                    while (true) {
                        if (compareAndSet(value, info)) break
                    }
                }
            }
            // Recorded even when info is null, so error replies are not retried.
            dataStore.saveHandledHashes(hashesSet + hash)
        }
    }
}

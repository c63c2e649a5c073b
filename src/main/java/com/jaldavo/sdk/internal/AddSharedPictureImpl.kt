package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.puzzle.model.Picture

/**
 * Handles each shared picture hash at most once per handled-hash set; calls are serialised so only
 * one hash is checked, fetched and recorded at a time.
 */
internal class AddSharedPictureImpl(
    private val api: PuzzleApi,
    private val dataStore: PuzzleMessageDataStore,
    private val scheduler: PuzzleMessageScheduler,
    private val logger: PuzzleMessageLogger,
    private val dataController: ShopRepository
) : AddSharedPicture {
    /**
     * Keeps the read of handled hashes and the later save together, so two concurrent calls with
     * the same hash cannot both fetch it.
     */
    private val mutex = Mutex()

    override suspend operator fun invoke(hash: String) {
        mutex.withLock {
            val handledSrcHashSet = dataStore.getHandledHashes()
            if (hash in handledSrcHashSet) {
                logger.log("Hash $hash already handled")
                return
            }

            logger.log("Handle hash $hash")
            // HTTP and checked errors give no data; cancellation and other runtime errors propagate
            val puzzleData = try {
                api.settings.getPuzzleData(hash)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                // HttpException is itself a RuntimeException, so it must be caught before the
                // RuntimeException rethrow.
                null
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                null
            } ?: return

            // A failed fetch returns before the hash is recorded, so a later call retries it.
            val puzzleMessageInfo = if (puzzleData.isSuccess) {
                logger.log("Picture added to account")
                val newOfferEntry = OfferModelMapper.toOfferModel(puzzleData.installedPicture, puzzleData.staticServer)
                dataController.saveEntry(newOfferEntry)
                MelriTecInfo.PuzzleAvailable(
                    messageType = MelriTecType.PICTURE,
                    messageHash = newOfferEntry.picture.hash,
                    solveHash = newOfferEntry.picture.solveHash,
                    isCreated = newOfferEntry.shareState == SharedStatus.SHARED_HIDDEN
                )
            } else if (puzzleData.error?.code == 3) {
                logger.log("Picture unavailable")
                MelriTecInfo.PuzzleUnavailable()
            } else {
                logger.log("Picture add error: ${puzzleData.error}")
                null
            }

            puzzleMessageInfo?.let {
                dataStore.saveMessageInfo(it)
                // Replaces the scheduler value outright rather than merging it.
                scheduler.data.update { _ -> it }
            }

            // Recorded after any server answer, including unknown error codes, so those hashes are
            // never fetched again.
            dataStore.saveHandledHashes(handledSrcHashSet + hash)
        }
    }
}

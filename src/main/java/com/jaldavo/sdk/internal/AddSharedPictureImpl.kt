package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.puzzle.model.Picture
import app.puzzle.mode.ShowcaseMapper
import com.evrito.api.ApiServers
import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.melritec.data.MelriTecDataStore
import com.evrito.feature.melritec.data.MelriTecInfoData as MelriTecInfo
import com.evrito.feature.melritec.data.MelriTecType
import com.evrito.feature.melritec.domain.MessageLogger
import com.evrito.feature.melritec.domain.StoreMelriTecHash
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.ShareState

/**
 * Handles each shared picture hash at most once per handled-hash set; calls are serialised so only
 * one hash is checked, fetched and recorded at a time.
 */
internal class AddSharedPictureImpl(
    private val api: ApiServers,
    private val dataStore: MelriTecDataStore,
    private val scheduler: MelriTecDataHolder,
    private val logger: MessageLogger,
    private val dataController: ShopRepository
) : StoreMelriTecHash {
    /**
     * Keeps the read of handled hashes and the later save together, so two concurrent calls with
     * the same hash cannot both fetch it.
     */
    private val mutex = Mutex()

    override suspend operator fun invoke(hash: String) {
        mutex.withLock {
            val handledSrcHashSet = dataStore.getHandledPictureHashes()
            if (hash in handledSrcHashSet) {
                logger.log("Hash $hash already handled")
                return
            }

            logger.log("Handle hash $hash")
            // HTTP and checked errors give no data; cancellation and other runtime errors propagate
            val puzzleData = try {
                api.shopServer.installedPicturesAddShared(hash)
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
            val puzzleMessageInfo = if (puzzleData.isSuccess()) {
                logger.log("Picture added to account")
                val newOfferEntry = with(ShowcaseMapper) { puzzleData.installedPicture.toDomain(puzzleData.staticServer) }
                dataController.saveProductPicture(newOfferEntry)
                MelriTecInfo.PuzzleAvailable(
                    type = MelriTecType.PICTURE,
                    puzzleId = newOfferEntry.picture.id,
                    previewUrl = newOfferEntry.picture.icon,
                    isHidden = newOfferEntry.shareInfo == ShareState.SHARED_HIDDEN
                )
            } else if (puzzleData.error?.errorCode == 3) {
                logger.log("Picture unavailable")
                MelriTecInfo.PuzzleUnavailable()
            } else {
                logger.log("Picture add error: ${puzzleData.error}")
                null
            }

            puzzleMessageInfo?.let {
                dataStore.setInfoData(it)
                // Replaces the scheduler value outright rather than merging it.
                scheduler.data.update { _ -> it }
            }

            // Recorded after any server answer, including unknown error codes, so those hashes are
            // never fetched again.
            dataStore.setHandledPictureHashes(handledSrcHashSet + hash)
        }
    }
}

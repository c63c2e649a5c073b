/*
 * Keeps a local music table in line with a remote settings list and schedules file downloads.
 * Under a mutex, init fetches settings, deletes local entries missing remotely, updates entries
 * whose version changed and removes their old file, then inserts new ones. If no entry has a local
 * path afterward, it asks an Rx chain to enqueue the earliest-dated entry that is not deleted. The
 * other overrides read and write the data source, bridging suspend calls to Rx with rxSingle and
 * runBlocking.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderWork
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException

class DefaultMusicRepository(
    private val context: Context,
    private val evritoApi: EvritoApi,
    private val musicDataSource: MusicLocalDataSource,
    private val musicLogger: Logger16,
) : MusicRepository2 {

    /**
     * Serializes init calls so two refreshes never diff against the table at once.
     */
    private val mutex = Mutex()

    override suspend fun init() {
        // subscribeFirstPending only starts an Rx chain, so the download it schedules runs after
        // the lock is released.
        mutex.withLock {
            withContext(DefaultConfigs.fallbackDefault) {
                refreshMusic()
                // Reread after the refresh so the check sees the deletions, updates and inserts
                // just made.
                val allMusic = getAllMusic()
                // An empty list also yields true, and createFirstPending then completes without
                // enqueuing anything.
                val notDownloadedMusic = allMusic.all { it.localPath.isEmpty() }
                if (notDownloadedMusic) {
                    subscribeFirstPending()
                }
            }
        }
    }

    private suspend fun refreshMusic() {
        musicLogger.log("refresh music")
        // HTTP and checked failures skip the refresh; cancellation and other runtime errors propagate
        val settings = try {
            Result.success(evritoApi.service.getSettings())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull() ?: return
        // Invalid settings leave the local table untouched.
        if (!settings.isValid) {
            return
        }
        val remoteMusic = settings.sounds.map { it.toDownloadRequest(settings.staticServer) }
        // One snapshot serves all three steps; deletion only removes ids absent remotely, so the
        // later steps never look at those entries.
        val allMusic = getAllMusic()
        deleteRemovedMusic(remoteMusic, allMusic)
        updateChangedMusic(remoteMusic, allMusic)
        insertNewMusic(remoteMusic, allMusic)
    }

    private suspend fun getAllMusic(): List<DownloadRequest> {
        return musicDataSource.getAll().map { it.toMusic() }
    }

    private suspend fun deleteRemovedMusic(
        remoteMusic: List<DownloadRequest>,
        allMusic: List<DownloadRequest>,
    ) {
        val remoteMusicIds = remoteMusic.map { it.id }
        allMusic.forEach {
            if (it.id !in remoteMusicIds) {
                deleteMusic(it)
            }
        }
    }

    private suspend fun updateChangedMusic(
        remoteMusic: List<DownloadRequest>,
        allMusic: List<DownloadRequest>,
    ) {
        remoteMusic.forEach { remote ->
            val local = allMusic.find { local -> local.id == remote.id && local.version != remote.version }
            if (local != null) {
                updateMusic(remote, local)
            }
        }
    }

    private suspend fun updateMusic(remote: DownloadRequest, local: DownloadRequest) {
        musicDataSource.update(remote.toEntity())
        // Uses the local entry's path, since that is where the outdated file was stored.
        deleteLocalFile(local)
        musicLogger.log("update music ${local.id}")
    }

    private suspend fun insertNewMusic(
        remoteMusic: List<DownloadRequest>,
        allMusic: List<DownloadRequest>,
    ) {
        // Keeps only remote ids with no local match; with an empty table every remote entry is
        // inserted.
        insertMusic(remoteMusic.filter { remote -> allMusic.none { it.id == remote.id } })
    }

    private fun Music.toMusic(): DownloadRequest {
        return DownloadRequest(id, name, date, url, localPath, version, size)
    }

    private fun DownloadRequest.toEntity(): Music {
        return Music(id, name, date, url, localPath, version, size)
    }

    // region get music
    private fun createFirstPending(allMusic: List<DownloadRequest>): Maybe<DownloadRequest> {
        return Maybe.create { emitter ->
            val firstPending = allMusic
                .sortedBy { it.date }
                .firstOrNull { !it.isDeleted }
            if (firstPending != null) {
                emitter.onSuccess(firstPending)
            } else {
                emitter.onComplete()
            }
        }
    }
    // endregion

    // region download music
    private fun enqueueDownload(music: DownloadRequest) {
        MusicDownloaderWork.enqueue(context, music)
    }

    override suspend fun downloadMusic(id: Int) {
        // An unknown id enqueues nothing.
        getMusic(id)?.let {
            MusicDownloaderWork.enqueue(context, it)
        }
    }

    private suspend fun getMusic(id: Int): DownloadRequest? {
        return musicDataSource.getById(id)?.toMusic()
    }
    // endregion

    // region from localDb
    override suspend fun insertMusic(music: List<DownloadRequest>) {
        musicDataSource.insert(music.map { it.toEntity() })
        music.forEach {
            musicLogger.log("insert music ${it.id}")
        }
    }

    override fun getAllMusicSingle(): Single<List<DownloadRequest>> {
        return rxSingle { getAllMusic() }
    }

    override fun updateLocalPath(id: Int, localPath: String): DownloadRequest {
        musicDataSource.updateLocalPath(id, localPath)
        // Blocks the calling thread until the reread finishes, and the !! throws if no row has
        // this id.
        return runBlocking { getMusic(id)!! }
    }

    override fun updatePlayDate(music: DownloadRequest, playDate: Long): Single<DownloadRequest> {
        // The write and reread run only when the Single is subscribed, on whatever scheduler the
        // caller chooses.
        return Single.fromCallable {
            musicDataSource.updatePlayDate(music.id, playDate)
            runBlocking { getMusic(music.id)!! }
        }
    }

    private suspend fun deleteMusic(music: DownloadRequest) {
        musicDataSource.delete(music.toEntity())
        deleteLocalFile(music)
        musicLogger.log("delete music ${music.id}")
    }

    private fun deleteLocalFile(music: DownloadRequest) {
        val file = File(music.localPath)
        // The existence check means a missing or never-downloaded file is simply ignored.
        if (file.exists()) {
            file.delete()
        }
    }
    // endregion

    override fun subscribeFirstPending() {
        // Reads on the io scheduler and enqueues on the main thread; an empty or all-deleted list
        // completes without a download.
        getAllMusicSingle()
            .flatMapMaybe { createFirstPending(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enqueueDownload(it) }
    }
}

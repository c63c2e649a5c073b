/*
 * Keeps a local music catalog in step with the server's sound list and queues track downloads.
 * init holds a mutex and runs on the IO dispatcher: it fetches the server list, deletes local rows
 * missing from it, updates rows whose updatedAt differs, inserts new ones, and, if no row has a
 * local path yet, queues the first undownloaded track. Rx wrappers such as rxSingle and
 * Single.fromCallable expose the suspend data-source calls. Downloads themselves are handed to
 * MusicDownloaderWork.
 */
package com.rentania.mpuzzle.android.sound.repository

import android.content.Context
import audio.Music
import audio.MusicLogger
import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderWork
import com.evrito.api.ApiServers
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.music.Music as MusicEntity
import app.music.MusicRepository as MusicDataSource
import com.rentania.utils.runCatchingCancelable

class DefaultMusicRepository(
    private val context: Context,
    private val evritoApi: ApiServers,
    private val musicDataSource: MusicDataSource,
    private val musicLogger: MusicLogger
) : com.rentania.mpuzzle.android.sound.repository.MusicRepository {

    /**
     * Only init takes this lock, so two overlapping init calls run their sync one after the other
     * instead of interleaving deletes and inserts.
     */
    private val mutex = Mutex()

    override suspend fun init() {
        mutex.withLock {
            withContext(Dispatchers.IO) {

                refreshMusic()

                val musicList = loadAllMusic()

                // all returns true on an empty list, so an empty catalog still reaches
                // downloadNextMusic, which then finds nothing and enqueues no work.
                val isNoMusicDownloaded = musicList.all { it.localPath.isEmpty() }

                if (isNoMusicDownloaded) {
                    downloadNextMusic()
                }
            }
        }
    }

    override val allMusicSingle: Single<List<Music>>
        get() = rxSingle { loadAllMusic() }

    override suspend fun downloadMusic(id: Int) {
        loadMusicById(id)?.let { music ->
            MusicDownloaderWork.enqueue(context, music)
        }
    }

    override suspend fun insertMusic(music: List<Music>) {
        musicDataSource.insertMusic(music.map { it.toEntity() })

        music.forEach {
            musicLogger.log("insert music ${it.id}")
        }
    }

    /**
     * Blocks the calling thread until the row is reloaded, and the !! throws if no row with this
     * id exists.
     */
    override fun updateLocalPath(id: Int, localPath: String): Music {
        musicDataSource.updateLocalPath(id, localPath)

        return runBlocking {
            loadMusicById(id)!!
        }
    }

    override fun updatePlayDate(music: Music, playDate: Long): Single<Music> {
        return Single.fromCallable {
            updatePlayDateBlocking(music, playDate)
        }
    }

    /**
     * Fire and forget: the list is loaded on an IO thread and the work is enqueued on the main
     * thread. An empty Maybe completes without enqueuing anything.
     */
    override fun downloadNextMusic() {
        allMusicSingle
            .flatMapMaybe { allMusic ->
                allMusic.firstNotDownloadedMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { music ->
                MusicDownloaderWork.enqueue(context, music)
            }
    }

    private class OrderComparator : Comparator<Music> {
        override fun compare(o1: Music, o2: Music) = compareValues(o1.order, o2.order)
    }

    private suspend fun refreshMusic() {
        musicLogger.log("refresh music")

        // A failed request becomes null, and the sync is then skipped with local rows left as they
        // were.
        val response = runCatchingCancelable {
            evritoApi.shopServer.soundsGet()
        }.getOrNull()

        if (response == null || !response.isSuccess()) {
            return
        }

        val serverMusic = response.sounds.map {
            it.mapToMusic(response.staticServer)
        }

        // A single snapshot taken before any change; all three steps below compare against it
        // rather than against the table as it is being modified.
        val localMusic = loadAllMusic()

        // For example, with server ids 1, 2 and 3 and local ids 2 and 4, row 4 is deleted, row 2
        // is updated only if its updatedAt differs, and rows 1 and 3 are inserted.
        deleteRemovedMusic(serverMusic, localMusic)
        updateChangedMusic(serverMusic, localMusic)
        insertNewMusic(serverMusic, localMusic)
    }

    private suspend fun insertNewMusic(
        serverMusic: List<Music>,
        localMusic: List<Music>
    ) {
        insertMusic(
            serverMusic.filter { serverMusicItem ->
                serverMusicItem.id !in localMusic.map { it.id }
            }
        )
    }

    private suspend fun updateChangedMusic(
        serverMusic: List<Music>,
        localMusic: List<Music>
    ) {
        for (serverMusicItem in serverMusic) {
            localMusic
                .find { localMusicItem ->
                    localMusicItem.id == serverMusicItem.id && localMusicItem.updatedAt != serverMusicItem.updatedAt
                }
                ?.let { localMusicItem ->
                    updateSingleMusic(serverMusicItem, localMusicItem)
                }
        }
    }

    private suspend fun updateSingleMusic(
        serverMusicItem: Music,
        localMusicItem: Music
    ) {
        // The stored row takes the server's field values. The old downloaded file is then removed
        // so that stale audio is not played.
        musicDataSource.updateMusic(serverMusicItem.toEntity())

        localMusicItem.localPath.deleteLocalFile()

        musicLogger.log("update music ${localMusicItem.id}")
    }

    private suspend fun deleteRemovedMusic(
        serverMusic: List<Music>,
        localMusic: List<Music>
    ) {
        for (localMusicItem in localMusic) {
            if (serverMusic.any { localMusicItem.id == it.id }) {
                continue
            }

            deleteMusic(localMusicItem)
        }
    }

    private suspend fun deleteMusic(
        localMusicItem: Music
    ) {
        // Removes both the row and its downloaded file, if any.
        musicDataSource.deleteMusic(localMusicItem.toEntity())

        localMusicItem.localPath.deleteLocalFile()

        musicLogger.log("delete music ${localMusicItem.id}")
    }

    private suspend fun loadMusicById(id: Int): Music? {
        return musicDataSource.getById(id)?.toMusic()
    }

    private suspend fun loadAllMusic(): List<Music> {
        return musicDataSource.getAllMusic().map { it.toMusic() }
    }

    /**
     * Runs inside Single.fromCallable, so the runBlocking reload happens on whichever scheduler
     * the caller subscribes on. It throws if the row has vanished.
     */
    private fun updatePlayDateBlocking(music: Music, playDate: Long): Music {
        musicDataSource.updatePlayDate(music.id, playDate)
        return runBlocking {
            loadMusicById(music.id)!!
        }
    }

    /**
     * Sorts ascending by order. For example, with orders 3, 1 and 2 where order 1 is downloaded,
     * the track with order 2 is emitted.
     */
    private fun List<Music>.firstNotDownloadedMaybe(): Maybe<Music> {
        return Maybe.create { emitter ->
            sortedWith(OrderComparator())
                .firstOrNull { !it.isDownloaded }
                ?.let { emitter.onSuccess(it) }
                ?: emitter.onComplete()
        }
    }

    private fun String.deleteLocalFile() {
        // A path with no file behind it is skipped, and the result of delete is ignored.
        File(this).takeIf { it.exists() }?.delete()
    }

    /**
     * Constructor arguments are positional, so their order must match the Music constructor field
     * for field.
     */
    private fun MusicEntity.toMusic(): Music {
        return Music(
            id,
            name,
            order,
            serverPath,
            localPath,
            updatedAt,
            playDate
        )
    }

    private fun Music.toEntity(): MusicEntity {
        return MusicEntity(
            this.id,
            this.name,
            this.order,
            this.serverPath,
            this.localPath,
            this.updatedAt,
            this.playDate
        )
    }
}

package com.rentania.mpuzzle.android.sound.repository

import audio.Music
import io.reactivex.Single

/**
 * The repository that downloads, updates, stores and delivers information about music.
 *
 * [downloadMusic] downloads a specific track.
 * Local paths of the music are updated as tracks get downloaded, so subscribe to
 * [allMusicSingle] to get the current data.
 */
interface MusicRepository {

    suspend fun init()

    suspend fun downloadMusic(id: Int)

    fun downloadNextMusic()

    suspend fun insertMusic(music: List<Music>)

    val allMusicSingle: Single<List<Music>>

    /**
     * Called synchronously from MusicDownloaderWork after a successful download. Returns the
     * updated record.
     */
    fun updateLocalPath(id: Int, localPath: String): Music

    fun updatePlayDate(music: Music, playDate: Long): Single<Music>
}

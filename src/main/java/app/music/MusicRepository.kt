/*
 * Storage contract for Music tracks, so callers don't touch Room directly. getById may return
 * null.
 */
package app.music

interface MusicRepository {

    suspend fun getById(id: Int): Music?

    suspend fun getAllMusic(): List<Music>

    suspend fun insertMusic(music: List<Music>)

    suspend fun updateMusic(music: Music)

    fun updateLocalPath(id: Int, localPath: String)

    fun updatePlayDate(id: Int, playDate: Long)

    suspend fun deleteMusic(music: Music)
}

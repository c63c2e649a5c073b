/*
 * Implements MusicRepository by passing each call straight to the Room DAO of a MusicDatabase that
 * the repository builds itself. It holds no state of its own besides that database.
 */
package app.music

import android.content.Context
import androidx.room.Room
import com.rentania.mpuzzle.android.sound.repository.datasource.MusicDatabase

class MusicRepositoryImpl(context: Context) : MusicRepository {
    /**
     * Each repository instance builds its own MusicDatabase over the file "music.db" with default
     * Room settings.
     */
    private val database: MusicDatabase =
        Room.databaseBuilder(
            context,
            MusicDatabase::class.java, "music.db"
        )
            .build()

    /**
     * Narrows the interface's nullable return type to a non-null Music.
     */
    override suspend fun getById(id: Int): Music = database.musicDao().getById(id)

    override suspend fun getAllMusic(): List<Music> = database.musicDao().getAll()

    override suspend fun insertMusic(music: List<Music>) {
        database.musicDao().insert(music)
    }

    override suspend fun updateMusic(music: Music) {
        database.musicDao().update(music)
    }

    /**
     * This and updatePlayDate block the calling thread, as the DAO methods behind them are not
     * suspend.
     */
    override fun updateLocalPath(id: Int, localPath: String){
        database.musicDao().updateLocalPath(id, localPath)
    }

    override fun updatePlayDate(id: Int, playDate: Long){
        database.musicDao().updatePlayDate(id, playDate)
    }

    override suspend fun deleteMusic(music: Music) {
        database.musicDao().delete(music)
    }

    companion object
}

/*
 * Supplies the music stack in layers: a context-backed MusicRepository and a MusicLogger feed into
 * DefaultMusicRepository, together with the ApiServers client.
 */
package app.music2

import android.content.Context
import app.music.MusicRepository
import app.music.MusicRepositoryImpl
import audio.MusicLogger
import audio.MusicLoggerImpl
import com.rentania.mpuzzle.android.sound.repository.DefaultMusicRepository
import com.evrito.api.ApiServers

class MusicModule {

    fun provideMusicDataSource(context: Context): MusicRepository {
        return MusicRepositoryImpl(context)
    }

    fun provideMusicLogger(): MusicLogger {
        return MusicLoggerImpl()
    }

    /**
     * Returns the MusicRepository type from the other package. Its musicDataSource argument is the
     * app.music repository made by provideMusicDataSource.
     */
    fun provideMusicRepository(
        context: Context,
        evritoApi: ApiServers,
        musicDataSource: MusicRepository,
        musicLogger: MusicLogger,
    ): com.rentania.mpuzzle.android.sound.repository.MusicRepository {
        return DefaultMusicRepository(context, evritoApi, musicDataSource, musicLogger)
    }
}

/*
 * Backs the repository with a Room database named backgrounds.db and logs each inserted id before
 * writing through the DAO. Server backgrounds pass through toEntity first, while local summaries
 * and reads go straight to the DAO.
 */
package background.storage

import android.content.Context
import androidx.room.Room
import app.background.BackgroundFull
import app.background.BackgroundSummary
import com.evrito.feature.backgrounds.data.datasource.BackgroundsDatabase
import com.evrito.feature.backgrounds.domain.BackgroundServer
import com.evrito.feature.backgrounds.domain.Logger2
import com.evrito.feature.backgrounds.domain.toEntity

internal class BackgroundsRepositoryImpl(
    context: Context,
    private val logger: Logger2
) : BackgroundsRepository {

    companion object {
        private const val NAME = "backgrounds.db"
    }

    /**
     * Built in the property initializer, so each repository instance builds its own database
     * object for the same file name.
     */
    private val database = Room.databaseBuilder(context, BackgroundsDatabase::class.java, NAME).build()

    override suspend fun insert(backgrounds: List<BackgroundServer>) {
        // Every id is logged before the batch insert runs, so ids appear in the log even if that
        // insert throws.
        backgrounds.forEach { server ->
            logger.log("Insert server background: ${server.id}")
        }
        database.backgroundsDao().insertServerBackgrounds(backgrounds.map { it.toEntity() })
    }

    override suspend fun insert(background: BackgroundSummary) {
        logger.log("Insert local background: ${background.id}")
        return database.backgroundsDao().insertLocalBackground(background)
    }

    override suspend fun getFullBackgrounds(): List<BackgroundFull> =
        database.backgroundsDao().getFullBackgrounds()
}

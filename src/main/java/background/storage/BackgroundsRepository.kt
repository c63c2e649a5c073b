/*
 * Storage contract for backgrounds: server items come in as BackgroundServer, local ones as
 * BackgroundSummary, and reads return BackgroundFull.
 */
package background.storage

import app.background.BackgroundFull
import app.background.BackgroundSummary
import com.evrito.feature.backgrounds.domain.BackgroundServer

interface BackgroundsRepository {
    suspend fun insert(backgrounds: List<BackgroundServer>)

    suspend fun insert(background: BackgroundSummary)

    suspend fun getFullBackgrounds(): List<BackgroundFull>
}

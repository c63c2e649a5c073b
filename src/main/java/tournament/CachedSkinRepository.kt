/*
 * Serves the tournament skin from an in-memory copy, reading the store only while nothing is
 * cached, and writes updates to the store before the copy.
 */
package tournament

import com.rentania.mpuzzle.android.constansts.SettingsCommitException
import com.rentania.mpuzzle.android.tournament.TournamentStorage

/**
 * Keeps the skin in memory after it has been loaded from the store.
 */
class CachedSkinRepository(
        private val store: TournamentStorage
): SkinHolder {
    private var cachedSkin: TournamentSkin? = null
    override val skin: TournamentSkin?
        get() {
            // A null load is not cached, so later reads ask the store again.
            return cachedSkin ?: store.loadSkin()
                    ?.apply {
                        cachedSkin = this
                    }
        }

    @Throws(SettingsCommitException::class)
    override fun updateSkin(skin: TournamentSkin) {
        // If saveSkin throws, the cached copy keeps the previous skin.
        store.saveSkin(skin)
        cachedSkin = skin
    }
}

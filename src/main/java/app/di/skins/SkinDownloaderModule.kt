/*
 * Builds the skin downloader from the skin repository, game settings and API server set it is
 * handed, returning a new instance on each call and holding no state.
 */
package app.di.skins

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderImpl
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository
import com.evrito.api.ApiServers

class SkinDownloaderModule {
    fun provideSkinDownloader(
        skinRepository: SkinRepository,
        appSettings: GameSettings,
        evritoApi: ApiServers
    ): SkinDownloader {
        return SkinDownloaderImpl(skinRepository, appSettings, evritoApi)
    }
}

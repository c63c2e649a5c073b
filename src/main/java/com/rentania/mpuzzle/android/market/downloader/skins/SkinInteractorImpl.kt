/*
 * Loads the current skin from SkinRepository and, on the IO dispatcher, deletes the other entries
 * of the skins base directory.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

import com.rentania.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SkinInteractorImpl(private val skinRepository: SkinRepository) : SkinInteractor {

    // Deletes every skin directory except the one of the current skin.
    override suspend fun removeUnusedSkins() = withContext(Dispatchers.IO) {
        val skin = skinRepository.get()
        // No stored skin, or a skin with no dir, deletes nothing.
        if (skin != null) {
            val currentSkinDir = skin.dir
            if (currentSkinDir != null) {
                // A null listFiles result, from a missing or unreadable base, deletes nothing;
                // entries match by absolute path string, not by canonical path.
                FileUtils.getSkinsBaseDir().listFiles { pathname ->
                    isDifferentPath(currentSkinDir, pathname)
                }?.forEach { FileUtils.deleteDirectory(it) }
            }
        }
    }

    private fun isDifferentPath(file: File, toCompare: File): Boolean {
        return toCompare.absolutePath != file.absolutePath
    }
}

/*
 * Cleans up the skins directory on the IO dispatcher, keeping only the folder of the skin the
 * holder currently reports.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import com.rentania.utils.FileUtils

class SkinInteractor(
    private val skinRepository: SkinHolder,
) : SuspendAction {
    // Deletes every skin folder except the one currently in use.
    override suspend fun run() {
        runOnContext(Dispatchers.IO) {
            // If there is no current skin, the block returns early and nothing is deleted.
            val currentSkinFolder = skinRepository.get()?.dir ?: return@runOnContext

            // Folders are matched by absolute path. listFiles returns null when the directory
            // can't be listed, and the safe call below then skips deletion.
            val oldSkins = FileUtils.skinsDirectory().listFiles { oldFile ->
                oldFile.absolutePath != currentSkinFolder.absolutePath
            }

            oldSkins?.forEach { file -> FileUtils.delete(file) }
        }
    }
}

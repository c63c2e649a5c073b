/*
 * Contract for deciding when the completed-packs tutorial should show, and recording that it was
 * shown.
 */
package com.rentania.mpuzzle.android.completedpacks

interface CompletedPacksManager {
    fun needTutorial(): Boolean

    suspend fun checkCompletedPacks()

    fun onCompletePack()

    fun onTutorialCompleted()
}

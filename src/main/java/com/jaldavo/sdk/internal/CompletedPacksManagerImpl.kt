package com.jaldavo.sdk.internal

import app.localization.PackageType

internal class CompletedPacksManagerImpl(
    private val appSettings: GamePreferences,
    private val dbPackagesRepository: PuzzleRepository3
) : CompletedPacksManager {
    /**
     * Marking the tutorial shown makes isActive false from then on.
     */
    override fun start() {
        appSettings.setCompletedPacksTutorialShown(true)
    }

    override fun isActive(): Boolean {
        return appSettings.isNeedCompletedPacksTutorial() && !appSettings.isCompletedPacksTutorialShown()
    }

    /**
     * Runs only when neither flag is set yet; an empty package list or none completed leaves both
     * flags unchanged.
     */
    override suspend fun checkCompletedPacks() {
        if (appSettings.isCompletedPacksTutorialShown()) return
        if (appSettings.isNeedCompletedPacksTutorial()) return

        val packages = dbPackagesRepository.loadPackagesByType(
            PackageType.INTERNAL,
            PackageType.EXTERNAL,
        )
        if (packages.any { it.isCompleted() }) {
            stop()
        }
    }

    override fun stop() {
        appSettings.setNeedCompletedPacksTutorial(true)
    }
}

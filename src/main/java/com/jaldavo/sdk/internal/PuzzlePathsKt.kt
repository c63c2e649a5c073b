/*
 * Builds local file paths and remote image URLs for puzzles. puzzleDirectoryFor creates the puzzle
 * folder under communityImagesDir when it is missing, so every helper that goes through it may
 * touch the file system.
 */
package com.jaldavo.sdk.internal

import java.io.File

/**
 * Appends the file name directly, with no slash, to the local path or the image URL.
 */
fun ProjectEntity.mediumIconPath(): String? = "${resolvePuzzlePath()}icon_medium.jpg"

fun ProjectEntity.iconPath() = "${puzzleDirectory()}/icon.jpg"

fun ProjectEntity.puzzleDirectory(): String = puzzleDirectoryFor(puzzleLocalIdentifier)

fun puzzleDirectoryFor(puzzleId: String): String {
    val directory = File(PackageFiles.communityImagesDir, puzzleId)
    if (!directory.exists()) {
        directory.mkdirs()
    }
    return directory.path
}

fun imagePath(puzzleId: String): String {
    return puzzleDirectoryFor(puzzleId) + "/image@2x.jpg"
}

fun fullImagePath(puzzleId: String) =
    "${(AppInstance.getInstance().context as LegacyDIProvider).apiComponent.gameApi.getSocialImageUrl(puzzleId)}image@2x.jpg"

fun ProjectEntity.resolvePuzzlePath(): String = mPuzzlePath
    ?: (AppInstance.getInstance().context as LegacyDIProvider).apiComponent.gameApi.getSocialImageUrl(mIdentifier)

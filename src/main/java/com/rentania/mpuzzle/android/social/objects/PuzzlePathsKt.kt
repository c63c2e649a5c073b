/*
 * Builds local file paths and server URLs for a puzzle's icon, package archive and double-size
 * social image. Local paths sit in one folder per puzzle under the community package directory.
 * Server URLs use the stored path or else the shop server's social image URL, with the file name
 * appended directly.
 */
@file:JvmName("PuzzlePathsKt")

package com.rentania.mpuzzle.android.social.objects

import app.di4.MainComponent
import app.localization.PackageFiles
import com.rentania.utils.AppContext
import java.io.File

/**
 * Falls back to the shop server's social image URL when no explicit path is stored. This relies on
 * the application context implementing MainComponent.
 */
val SoPuzzle.puzzlePath: String
    get() = mPuzzlePath ?: (AppContext.getInstance().appContext as MainComponent).evritoApi.shopServer.socialImageUrl(
        mIdentifier
    )

val SoPuzzle.localIcon: String
    get() = "$puzzleLocalPath/icon.jpg"

val SoPuzzle.puzzleLocalPath: String
    get() = getPuzzleLocalPath(getPuzzleLocalIdentifier())

val SoPuzzle.image: String?
    get() = puzzlePath?.plus("icon_medium.jpg")

val SoPuzzle.tarLocalPath: String
    get() = puzzleLocalPath + "/package.tar"

val SoPuzzle.tarPath: String?
    get() = if (puzzlePath != null) puzzlePath!! + "package.tar" else null

fun getSocialImageX2LocalPath(puzzleId: String) = "${getPuzzleLocalPath(puzzleId)}/image@2x.jpg"

fun getSocialImageX2ServerUrl(puzzleId: String): String {
    val server = (AppContext.getInstance().appContext as MainComponent).evritoApi.shopServer
    return "${server.socialImageUrl(puzzleId)}image@2x.jpg"
}

fun getPuzzleLocalPath(puzzleId: String): String {
    val pathDir = PackageFiles.communityPackage()
    val puzzleDir = File(pathDir, puzzleId)
    // Any local path lookup creates the puzzle folder if it is missing. The mkdirs result is not
    // checked, so the path is returned even if creation fails.
    if (!puzzleDir.exists()) {
        puzzleDir.mkdirs()
    }
    return puzzleDir.path
}

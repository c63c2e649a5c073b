/*
 * Navigation actions the image-pick presenter needs: going back or opening a package's puzzles.
 */
package app.branetro.fragment

import app.localization.PackageInfo2

interface PuzzleRouter {

    fun moveBack()

    fun movePuzzleSelector(packageInfo: PackageInfo2)
}

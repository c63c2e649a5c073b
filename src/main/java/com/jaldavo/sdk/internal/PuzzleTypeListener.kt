/*
 * Listener told when a package assembly type starts and when it finishes.
 */
package com.jaldavo.sdk.internal

interface PuzzleTypeListener {

    fun onTypeStarted(type: PackageAssemblyType)

    fun onTypeFinished(type: PackageAssemblyType)
}

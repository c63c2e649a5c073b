/*
 * Open subclass of BasePuzzleFile that passes difficulty and file straight through.
 */
package com.jaldavo.sdk.internal

import java.io.File

open class PuzzleFile(difficulty: Difficulty2, file: File) : BasePuzzleFile(difficulty, file) {
  companion object
}

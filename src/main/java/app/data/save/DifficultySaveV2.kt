/*
 * Adds nothing to AssemblyDifficultySave, so it keeps the same JSON fields.
 */
package app.data.save

import app.pattern.Difficulty
import java.io.File

internal open class DifficultySaveV2(
    difficulty: Difficulty,
    file: File
) : AssemblyDifficultySave(difficulty, file) {

    companion object
}

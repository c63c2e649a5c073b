/*
 * Adds nothing to DifficultySaveV2, so it saves the same fields.
 */
package app.data.save

import app.pattern.Difficulty
import java.io.File

internal open class DifficultySaveV3(
    difficulty: Difficulty,
    file: File
) : DifficultySaveV2(difficulty, file) {

    companion object
}

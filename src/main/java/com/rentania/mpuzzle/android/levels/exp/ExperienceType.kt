/*
 * Tells whether an experience row came from a solved puzzle or from the server.
 */
package com.rentania.mpuzzle.android.levels.exp

enum class ExperienceType {
    SOLVE_PUZZLE, SERVER_EXP
}

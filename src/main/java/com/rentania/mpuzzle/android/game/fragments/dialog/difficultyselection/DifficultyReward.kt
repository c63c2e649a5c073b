/*
 * Pairs a reward amount for each Difficulty with an icon file.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import java.io.File

class DifficultyReward(val rewards: Map<Difficulty, Int>, val icon: File)

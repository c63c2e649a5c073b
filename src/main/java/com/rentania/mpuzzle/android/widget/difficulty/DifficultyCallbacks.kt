/*
 * Declares attach, detach and pattern-type hint callbacks for a difficulty widget.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import app.pattern.Difficulty

interface DifficultyCallbacks {
    fun onAttach()
    fun onDetach()
    fun showPatternTypePopupHint(difficulty: Difficulty)
}

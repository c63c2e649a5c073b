/*
 * Display operations a puzzle list screen implements: progress, button, paywall, login state,
 * puzzle data and empty-state message.
 */
package com.jaldavo.sdk.internal

interface PuzzleListView {
    fun setProgressVisible(isVisible: Boolean)
    fun setButtonEnabled(isEnabled: Boolean)
    fun showDefaultState()
    fun hideDialog()
    fun addPuzzles(clearData:Boolean,data:List<Puzzle>)
    fun setPaywallVisible(show:Boolean)
    fun showPuzzles(puzzles:List<Puzzle>)
    fun setLoading(isLoading:Boolean)
    fun updateLoginState(isLoggedIn:Boolean)
    fun showEmptyMessage()
}

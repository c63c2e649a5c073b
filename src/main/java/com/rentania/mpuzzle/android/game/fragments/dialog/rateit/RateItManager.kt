package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

interface RateItManager {
    /**
     * Called from the presenter's init, once per presenter instance.
     */
    fun onShown()
    fun setRateItState(state: RateItState)
    fun minimumAcceptableRating(): Int

    /**
     * Время ли показывать промпт с просьбой оценить приложение на сносы?
     */
    suspend fun isTimeForRateIt(): Boolean
}

package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

/**
 * States of the RateIt dialog, each identified by its [id].
 * */
enum class RateItState(val id: Int) {
  NOT_SHOWN(0),
  RATED_ACCEPTABLE(1),
  RATED_NOT_ACCEPTABLE(2),
  CLOSED_ACCEPTABLE(3),
  CLOSED(4);

  companion object {
    /**
     * Returns null for an unknown id, such as 5.
     */
    fun getById(id: Int): RateItState? = entries.find {
      it.id == id
    }
  }
}

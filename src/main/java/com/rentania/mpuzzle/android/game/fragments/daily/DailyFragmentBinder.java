/*
 * Assigns the presenter field of a DailyFragment.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

public final class DailyFragmentBinder {
  public static void setPresenter(DailyFragment fragment, DailyView presenter) {
    fragment.presenter = presenter;
  }
}

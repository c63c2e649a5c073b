/*
 * Callbacks that EventDispatcher calls; its fireEvent overloads pick which one runs.
 */
package com.rentania.mpuzzle.android.game.utils;

public interface GameEventListener<O> {
  void onEvent(O sender, Object... arg);

  void onEvent(O sender, float arg1, float arg2);
}

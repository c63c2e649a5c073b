/*
 * Checked exception that carries only a message text.
 */
package com.rentania.mpuzzle.android.game.utils;

public class GameException extends Exception {

  public GameException(String detailMessage) {
    super(detailMessage);
  }

}

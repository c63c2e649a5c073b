/*
 * Callback contract for events on an object, carrying either arbitrary arguments or an x, y pair.
 */
package com.rentania.mpuzzle.android.game.utils;

public interface IListenerList<O> {
    void onEvent(O object, Object... event);
    void onEvent(O object, float x, float y);
}

/*
 * Keeps an ordered list of listeners and passes each fireEvent call to every listener in the order
 * they were added. The fireEvent overload that is used decides which listener callback runs.
 */
package com.rentania.mpuzzle.android.game.utils;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher<L extends GameEventListener<O>, O> {
  private List<L> listeners = new ArrayList<>();

  public void add(L listener) {
    // Null is ignored. The same listener can be added twice and is then called twice per event.
    if (listener != null) listeners.add(listener);
  }

  public void clear() {
    listeners.clear();
  }

  public void fireEvent(O sender, float arg1, float arg2) {
    for (L l : listeners) {
      l.onEvent(sender, arg1, arg2);
    }
  }

  public void remove(L listener) {
    listeners.remove(listener);
  }

  public void remove(int index) {
    listeners.remove(index);
  }

  public void fireEvent(O sender) {
    for (L l : listeners) {
      l.onEvent(sender);
    }
  }

  public void fireEvent(O sender, Object... arg) {
    for (L l : listeners) {
      l.onEvent(sender, arg);
    }
  }
}

/*
 * Collects state listeners and passes one data value to each in insertion order. Null observers
 * are ignored, and duplicates are kept, so each one is notified once per add.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<L extends StateListener2<O>, O> {

  private List<L> observers = new ArrayList<>();

  public void add(L observer) {
    if (observer != null) {
      observers.add(observer);
    }
  }

  public void notifyAll(O data) {
    for (L observer : observers) {
      observer.onStateChanged(data);
    }
  }
}

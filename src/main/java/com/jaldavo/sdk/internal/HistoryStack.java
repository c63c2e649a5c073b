/*
 * Starts with one empty list at position 0 of history, and currentIndex 0 points at it.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class HistoryStack {
   public final ArrayList history = new ArrayList();
   public int currentIndex = 0;

   public HistoryStack() {
      this.history.add(0, new ArrayList());
   }
}

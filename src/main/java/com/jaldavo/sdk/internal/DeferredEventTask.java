/*
 * Captures an event payload, an anchor view, a listener and a key callback at construction. When
 * execute runs, it passes them on to EventHandler.handleEvent in that order, so the handler call
 * happens wherever and whenever the task is executed.
 */
package com.jaldavo.sdk.internal;

import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;

public final class DeferredEventTask extends SafeRunnable3 {
  public final KeyEvent.Callback keyCallback;
  
  public final JSONObject payload;
  
  public final EventParams listener;
  
  public final View anchorView;
  
  public final EventHandler handler;
  
  public DeferredEventTask(EventHandler handler, JSONObject payload, View anchorView, EventParams listener, KeyEvent.Callback keyCallback) {
    this.handler = handler;
    this.payload = payload;
    this.anchorView = anchorView;
    this.listener = listener;
    this.keyCallback = keyCallback;
  }
  
  @Override
  public final void execute() {
    this.handler.handleEvent(this.payload, this.anchorView, this.listener, this.keyCallback);
  }
}

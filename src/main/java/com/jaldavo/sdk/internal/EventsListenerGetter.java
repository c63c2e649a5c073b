/*
 * Turns an argument list into a lookup of the events listener of an Inneractive fullscreen video
 * controller, and returns that listener as the call's value.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

import java.util.ArrayList;

public final class EventsListenerGetter implements ArgumentFunction {
  public final WebViewHost controllerHolder;
  
  public EventsListenerGetter(WebViewHost controllerHolder) {
    this.controllerHolder = controllerHolder;
  }
  
  /**
   * The controller must be at index 0, or a ClassCastException is raised; a null controllerHolder
   * fails at getClass before the controller is queried.
   */
  @Override
  public final Object invoke(ArrayList args, Callback6 view) {
    WebViewHost controllerHolder = this.controllerHolder;
    InneractiveFullscreenVideoContentController controller = (InneractiveFullscreenVideoContentController)args.get(0);
    controllerHolder.getClass();
    return controller.getEventsListener();
  }
}

package compat;

import android.window.OnBackInvokedCallback;

/**
 * A utility class to wrap {@link android.window.OnBackInvokedCallback} methods.
 */
public final class BackInvokedCallbacks {
  /**
   * Returns false for null, since instanceof never matches null, and for any object that is not an
   * OnBackInvokedCallback.
   */
  public static boolean isBackInvokedCallback(Object object) {
    return object instanceof OnBackInvokedCallback;
  }
}

/*
 * Builds the default option map: logging off, in-app notifications on, manual lifecycle tracking
 * off, notification ids and icons 0.
 */
package com.jaldavo.sdk.internal;

import java.util.HashMap;
import java.util.Map;

public class DefaultOptions {
  /**
   * A new HashMap is built on each call, so a caller may change its copy without affecting later
   * calls.
   */
  public static Map<String, Object> defaults() {
    Map<String, Object> defaults = new HashMap<>();
    defaults.put("enableLogging", false);
    defaults.put("notificationChannelId", "");
    defaults.put("notificationSoundId", 0);
    defaults.put("notificationIcon", 0);
    defaults.put("notificationLargeIcon", 0);
    defaults.put("manualLifecycleTracking", false);
    defaults.put("enableInAppNotification", true);
    return defaults;
  }
}

/*
 * Enumerates ad event kinds: default, impression, click and loaded.
 */
package com.jaldavo.sdk.internal;

public enum AdEventType {
  DEFAULT,
  IMPRESSION,
  CLICK,
  LOADED
}

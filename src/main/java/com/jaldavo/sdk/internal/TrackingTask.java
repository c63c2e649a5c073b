/*
 * When executed, stores a key-value pair in an EventStore, then stores the current wall-clock time
 * in milliseconds under a second key built by KeyFormatter from the original key.
 */
package com.jaldavo.sdk.internal;

import java.util.Calendar;

public final class TrackingTask extends SafeRunnable3 {
  public final String value;
  
  public final EventStore store;
  
  public final String key;
  
  public TrackingTask(EventStore store, String key, String value) {
    this.store = store;
    this.key = key;
    this.value = value;
  }
  
  /**
   * The value is written before the timestamp, so if the second put fails, the value is left
   * stored without its time.
   */
  @Override
  public final void execute() {
    this.store.put(this.key, this.value);
    String timestampKey = KeyFormatter.format("", "", new StringBuilder().append(this.key));
    String defaultKey = TrackingConstants.defaultKey;
    this.store.put(timestampKey, Long.toString(Calendar.getInstance().getTimeInMillis()));
    this.store.getClass();
  }
}

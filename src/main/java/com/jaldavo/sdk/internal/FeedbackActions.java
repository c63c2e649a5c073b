/*
 * Interface through which a caller pushes configuration into a feedback component one property at
 * a time, with setters for objects, numbers, text and flags, a keyed boolean setter and a reset;
 * no call returns a value.
 */
package com.jaldavo.sdk.internal;

public interface FeedbackActions {
     void setOptions(FeedbackOptions options);
     void setSettings(FeedbackSettings settings);
     void setMode(int mode);
     void setMaxCount(int maxCount);
     void setStyle(FeedbackStyle style);
     void setName(String name);
     void setEnabled(boolean enabled);
     void setCallback(Callback2 callback);
     void setIndex(int index);
     void reset();
     void setValue(String key, boolean value);
}

package com.jaldavo.sdk.internal;

/**
 * Exposes a size and a pivot point.
 */
public interface Sized extends ViewModelProvider2 {

    float getWidth();
    float getHeight();

    float getPivotX();
    float getPivotY();
}

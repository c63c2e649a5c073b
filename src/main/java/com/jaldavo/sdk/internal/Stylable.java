package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

/**
 * A Stylable can change its style by LayoutStyle configurations.
 */
public interface Stylable {
    /**
     * Set the style of which this Stylable can change.
     *
     * @param style new layout style
     */
    void setStyle(@NonNull LayoutStyle style);
}

/*
 * Key extending LabeledValue with an optional label and a url. Two keys are equal only when value,
 * label and url all match and both are exactly UrlKey.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class UrlKey extends LabeledValue {
    @Nullable
    public final String label;

    public final String url;

    public UrlKey(String value, @Nullable String label, String url) {
        super(value);
        this.label = label;
        this.url = url;
    }
    
    /**
     * @see #hashCode()
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so a subclass instance never equals a UrlKey. value must be
        // non-null; label and url may be null.
        return obj != null && UrlKey.class == obj.getClass() &&
                value.equals(((UrlKey) obj).value) &&
                Objects.equals(label,((UrlKey) obj).label) &&
                Objects.equals(url,((UrlKey) obj).url);
    }
    
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, with null counting as 0.
        int hash = 17;
        hash = 31 * hash + value.hashCode();
        hash = 31 * hash + (label != null ? label.hashCode() : 0);
        hash = 31 * hash + (url != null ? url.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // The label is left out, so keys that differ only in label print the same.
        StringBuilder ret = new StringBuilder();
        ret.append(value);
        ret.append(": url=");
        ret.append(url);
        return ret.toString();
    }
}

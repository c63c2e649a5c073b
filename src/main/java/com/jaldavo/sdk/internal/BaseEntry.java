/*
 * Abstract value holder for an entry. The constructor fixes the name, source URL, label, path and
 * priority, and copies optional fields from the two objects passed with them: a start time from a
 * CategoryHolder, and an end time and tag from a FeaturedProductModel. Session and metadata are
 * never set by the constructor and stay null until setSession and setMetadata are called. No other
 * field has a setter.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public abstract class BaseEntry {

    private Category session;
    private StoreProduct metadata;

    private String name;
    private String sourceUrl;
    private String label;
    private String path;
    private int priority;

    /**
     * Null when the constructor receives no CategoryHolder.
     */
    @Nullable
    private Long startTime;
    @Nullable
    private Long endTime;

    private String tag;

    protected BaseEntry(String name, String sourceUrl, String label, String path, int priority,
                     CategoryHolder categoryHolder,
                     FeaturedProductModel featuredProductModel) {
        this.name = name;
        this.sourceUrl = sourceUrl;
        this.label = label;
        this.path = path;
        this.priority = priority;
        // A null holder leaves startTime null instead of failing.
        if (categoryHolder != null) {
            startTime = categoryHolder.getCategoryId();
        }
        // A null model leaves both endTime and tag null, so getTag can return null even though it
        // carries no @Nullable.
        if (featuredProductModel != null) {
            endTime = featuredProductModel.getEndTime();
            tag = featuredProductModel.getTag();
        }
    }

    /**
     * Returns null until setSession has been called.
     */
    public Category getSession() {
        return session;
    }

    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null until setMetadata has been called.
     */
    public StoreProduct getMetadata() {
        return metadata;
    }

    public String getTag() {
        return tag;
    }

    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public void setSession(Category session) {
        this.session = session;
    }

    public void setMetadata(StoreProduct metadata) {
        this.metadata = metadata;
    }
}

/*
 * Holds one ad unit's settings as public final fields filled once by the constructor, so every
 * value except lastUpdateTime is fixed after creation. isExpired compares expiresAt with the
 * current wall-clock time, and lastUpdateTime can be changed directly or through its setter.
 */
package com.jaldavo.sdk.internal;

import org.json.JSONObject;

public class AdUnitConfig {
    public final String id;
    public final String networkName;
    public final String adUnitKey;
    public final PlacementType adFormat;
    public final String instanceId;
    public final boolean enabled;
    /**
     * Kept by reference: the constructor stores the caller's JSONObject as is, so later changes to
     * that object show through this field.
     */
    public final JSONObject extras;
    public final int priority;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String token;
    public final boolean sandbox;
    public final long createdAt;
    public final long expiresAt;
    public final long timeoutMs;
    public final String label;
    public final String cacheKey;
    public final int width;
    public final int height;
    public final String iconUrl;
    public final boolean closable;

    /**
     * Starts at 0 and is the only field that can change after construction.
     */
    public long lastUpdateTime = 0L;

    /**
     * Parameter order differs from field order, because priority comes right after instanceId and
     * before enabled and extras, so positional callers must follow this list rather than the field
     * declarations.
     */
    public AdUnitConfig(
            final String id,
            final String networkName,
            final String adUnitKey,
            final PlacementType adFormat,
            final String instanceId,
            final int priority,
            final boolean enabled,
            final JSONObject extras,
            final String title,
            final String subtitle,
            final String url,
            final String token,
            final boolean sandbox,
            final long createdAt,
            final long expiresAt,
            final long timeoutMs,
            final String label,
            final String cacheKey,
            final int width,
            final int height,
            final String iconUrl,
            final boolean closable
    ) {
        this.id = id;
        this.networkName = networkName;
        this.adUnitKey = adUnitKey;
        this.adFormat = adFormat;
        this.instanceId = instanceId;
        this.enabled = enabled;
        this.extras = extras;
        this.priority = priority;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.token = token;
        this.sandbox = sandbox;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.timeoutMs = timeoutMs;
        this.width = width;
        this.height = height;
        this.iconUrl = iconUrl;
        this.cacheKey = cacheKey;
        this.label = label;
        this.closable = closable;
    }

    public boolean isExpired() {
        // Strict comparison: with expiresAt 1000, a clock reading of 1000 is not expired but 1001
        // is; an expiresAt of 0 counts as expired at any clock reading above 0.
        return this.expiresAt < System.currentTimeMillis();
    }

    public void setLastUpdateTime(final long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}

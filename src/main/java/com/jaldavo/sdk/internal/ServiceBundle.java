/*
 * Holds an optional ServiceSession plus a required TrackingConfig and ServiceSettings in final
 * fields, exposed through plain getters.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class ServiceBundle {

    @Nullable
    private final ServiceSession session;
    @NotNull
    private final TrackingConfig state;
    @NotNull
    private final ServiceSettings settings;

    public ServiceBundle(
            @Nullable ServiceSession session,
            @NotNull TrackingConfig state,
            @NotNull ServiceSettings settings
    ) {
        super();
        this.session = session;
        this.state = state;
        this.settings = settings;
    }

    /**
     * Default bundle: no session and a newly constructed TrackingConfig and ServiceSettings, so
     * each call returns distinct objects.
     */
    public static ServiceBundle createDefault() {
        return new ServiceBundle(
                null,
                new TrackingConfig(),
                new ServiceSettings()
        );
    }

    @NotNull
    public ServiceSettings getSettings() {
        return settings;
    }

    @NotNull
    public TrackingConfig getState() {
        return state;
    }

    /**
     * Null whenever the bundle was built by createDefault, so callers must check before use.
     */
    @Nullable
    public ServiceSession getSession() {
        return session;
    }
}

/*
 * Groups an app part and a user part into one object. Because the constructor is private,
 * instances are created only through Builder.build(). A part that is never set reads back as null.
 */
package com.jaldavo.sdk.api.utils.targeting;

import androidx.annotation.Nullable;

import com.jaldavo.sdk.api.utils.targeting.app.JaldavoTargetingApp;
import com.jaldavo.sdk.api.utils.targeting.user.JaldavoTargetingUser;

/*
Class to include all user and app relative data (all optional)
 */

public class JaldavoTargeting {

    @Nullable
    private JaldavoTargetingApp app;

    @Nullable
    private JaldavoTargetingUser user;

    @Nullable
    public JaldavoTargetingApp getApp() {
        return app;
    }

    @Nullable
    public JaldavoTargetingUser getUser() {
        return user;
    }

    private JaldavoTargeting(Builder builder) {
        this.app = builder.app;
        this.user = builder.user;
    }

    public static class Builder {
        private JaldavoTargetingApp app;
        private JaldavoTargetingUser user;

        public Builder() {
        }

        public Builder app(JaldavoTargetingApp app) {
            this.app = app;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current values; the app and user
         * objects are shared with it, not copied.
         */
        public JaldavoTargeting build() {
            return new JaldavoTargeting(this);
        }

        public Builder user(JaldavoTargetingUser user) {
            this.user = user;
            return this;
        }
    }
}

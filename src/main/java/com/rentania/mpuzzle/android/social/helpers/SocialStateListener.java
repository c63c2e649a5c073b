/*
 * Callback for login-state and profile changes, where both methods default to no-ops.
 */
package com.rentania.mpuzzle.android.social.helpers;

public interface SocialStateListener {
    default void fbStateChanged(boolean isLogged) {}
    default void profileChanged(SocialProfile profile) {}
}

/*
 * Static helpers over AccessibilityManager for touch exploration. The SDK's own
 * TouchExplorationListener is adapted to the platform listener by a private wrapper whose equality
 * and hash come from the wrapped listener, so removing with a freshly built wrapper matches the
 * one registered earlier. isTouchExplorationEnabled passes straight through to the manager, and
 * ApiHelper34 reports whether a request came from an accessibility tool.
 */
package com.jaldavo.sdk.internal;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

public final class AccessibilityCompat {

    private static final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
        final TouchExplorationListener listener;

        TouchExplorationListenerWrapper(@NonNull TouchExplorationListener touchExplorationListener) {
            this.listener = touchExplorationListener;
        }

        /**
         * Two wrappers are equal when they wrap equal listeners; without this, the new wrapper
         * built in removeTouchExplorationListener would never match the registered one.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof TouchExplorationListenerWrapper) && this.listener.equals(((TouchExplorationListenerWrapper) obj).listener)) {
                return true;
            }
            return false;
        }

        /**
         * Kept consistent with equals so a hash-based lookup finds an earlier wrapper around the
         * same listener.
         */
        @Override
        public int hashCode() {
            return this.listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean z) {
            this.listener.onTouchExplorationStateChanged(z);
        }
    }

    /**
     * AccessibilityManager.isRequestFromAccessibilityTool exists only from API 34, so this must be
     * reached only on such devices.
     */
    static class ApiHelper34 {
        static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
            return accessibilityManager.isRequestFromAccessibilityTool();
        }
    }

    public interface TouchExplorationListener {
        void onTouchExplorationStateChanged(boolean z);
    }

    @Deprecated
    public static boolean addTouchExplorationListener(@NonNull AccessibilityManager accessibilityManager, @NonNull TouchExplorationListener touchExplorationListener) {
        return accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(touchExplorationListener));
    }

    public static boolean isTouchExplorationEnabled(@NonNull AccessibilityManager accessibilityManager) {
        return accessibilityManager.isTouchExplorationEnabled();
    }

    @Deprecated
    public static boolean removeTouchExplorationListener(@NonNull AccessibilityManager accessibilityManager, @NonNull TouchExplorationListener touchExplorationListener) {
        // A new wrapper is built here rather than reused; removal succeeds only because wrapper
        // equality follows the wrapped listener.
        return accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(touchExplorationListener));
    }
}

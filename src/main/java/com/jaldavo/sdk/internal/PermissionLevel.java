/*
 * Describes features whose support depends on the Android API level or on a permission reported by
 * PermissionSource, and records every created instance in a static set. Each subclass fixes
 * checkSdkVersion to a constant or an SDK_INT threshold. isSupported accepts a feature when that
 * check passes, and otherwise when the permission string is in the supported set. That set is
 * built lazily, through a holder class, the first time hasPermission runs.
 */
package com.jaldavo.sdk.internal;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionLevel implements FeatureSupport {
    @NonNull
    private static final Set<PermissionLevel> registry = new HashSet<>();
    @NonNull
    private final String name;
    @NonNull
    private final String permission;

    public abstract boolean checkSdkVersion();

    /**
     * Initialization-on-demand holder: the JVM builds the permission set only when hasPermission
     * first touches this class, and builds it once.
     */
    private static class SupportedPermissionsHolder {
        @NonNull
        static final Set<String> supportedPermissions = new HashSet<>(Arrays.asList(PermissionSource.getInstance().getSupportedPermissions()));
    }

    PermissionLevel(@NonNull String name, @NonNull String permission) {
        this.name = name;
        this.permission = permission;
        // Instances of every subclass are added here on construction, so getRegistered reflects
        // all levels created so far.
        registry.add(this);
    }

    @NonNull
    public static Set<PermissionLevel> getRegistered() {
        // Read-only view backed by the live set, so later registrations show through it.
        return Collections.unmodifiableSet(registry);
    }

    @Override // com.jaldavo.sdk.internal.FeatureSupport
    @NonNull
    public String getName() {
        return this.name;
    }

    public boolean hasPermission() {
        return CollectionHelper.contains(SupportedPermissionsHolder.supportedPermissions, this.permission);
    }

    @Override // com.jaldavo.sdk.internal.FeatureSupport
    public boolean isSupported() {
        // Short-circuits, so when the SDK check passes the permission set is not consulted and its
        // holder is not loaded. For example, an ApiLevel28 instance on SDK 27 is supported only if
        // its permission is listed.
        return checkSdkVersion() || hasPermission();
    }

    /**
     * checkSdkVersion is fixed to true, so isSupported returns true without looking at
     * permissions.
     */
    public static class AlwaysGranted extends PermissionLevel {
        AlwaysGranted(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return true;
        }
    }

    /**
     * Behaves the same as AlwaysGranted: the SDK check always passes, so the permission is never
     * consulted.
     */
    public static class AlwaysAvailable extends PermissionLevel {
        AlwaysAvailable(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return true;
        }
    }

    /**
     * The SDK check always fails, so support rests wholly on whether the permission is in the
     * supported set.
     */
    public static class NeverSupported extends PermissionLevel {
        NeverSupported(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return false;
        }
    }

    /**
     * Passes on API 26 and above; on SDK 25, for example, support falls back to the permission
     * check.
     */
    public static class ApiLevel26 extends PermissionLevel {
        ApiLevel26(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return Build.VERSION.SDK_INT >= 26;
        }
    }

    /**
     * Passes from API 27; below that, hasPermission decides.
     */
    public static class ApiLevel27 extends PermissionLevel {
        ApiLevel27(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return Build.VERSION.SDK_INT >= 27;
        }
    }

    /**
     * Passes from API 28; below that, hasPermission decides.
     */
    public static class ApiLevel28 extends PermissionLevel {
        ApiLevel28(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return Build.VERSION.SDK_INT >= 28;
        }
    }

    /**
     * Passes from API 29; below that, hasPermission decides.
     */
    public static class ApiLevel29 extends PermissionLevel {
        ApiLevel29(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return Build.VERSION.SDK_INT >= 29;
        }
    }

    /**
     * Passes from API 33; below that, hasPermission decides.
     */
    public static class ApiLevel33 extends PermissionLevel {
        ApiLevel33(@NonNull String name, @NonNull String permission) {
            super(name, permission);
        }

        @Override // com.jaldavo.sdk.internal.PermissionLevel
        public final boolean checkSdkVersion() {
            return Build.VERSION.SDK_INT >= 33;
        }
    }
}

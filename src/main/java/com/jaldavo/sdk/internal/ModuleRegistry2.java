/*
 * Builds a comma-separated module list seeded with media3.common. Registering a, a, b yields
 * "media3.common, a, b", since only first registrations append. Both methods share the class lock.
 */
package com.jaldavo.sdk.internal;

import java.util.HashSet;

public final class ModuleRegistry2 {

    private static final HashSet<String> registeredNames = new HashSet<>();
    private static String modules = "media3.common";

    public static synchronized void registerModule(String name) {
        if (registeredNames.add(name)) {
            modules += ", " + name;
        }
    }

    public static synchronized String getModules() {
        return modules;
    }
}

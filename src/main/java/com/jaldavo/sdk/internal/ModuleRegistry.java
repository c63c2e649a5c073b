/*
 * Keeps a comma-separated list of module names under one class lock, starting from media3.common.
 */
package com.jaldavo.sdk.internal;

import java.util.HashSet;

public final class ModuleRegistry {

    private static final HashSet<String> registeredModules = new HashSet<>();
    private static String moduleList = "media3.common";

    public static synchronized void registerModule(String moduleName) {
        // add returns false for a repeat, so registering x twice still yields "media3.common, x".
        if (registeredModules.add(moduleName)) {
            moduleList = moduleList + ", " + moduleName;
        }
    }

    public static synchronized String getModuleList() {
        return moduleList;
    }
}

/*
 * Injects dependencies into a SyneZaFragment: one static setter writes its view-model factory
 * field, the other its composeHost navigator field.
 */
package com.jaldavo.sdk.internal;

import androidx.lifecycle.ViewModelProvider;

public final class LifecycleSetters {
    public static void setFactory(SyneZaFragment injectionNode, ViewModelProvider.Factory factory) {
        injectionNode.factory = factory;
    }

    public static void setComposeHost(SyneZaFragment injectionNode, ComposeScreenNavigator duoScreenNavigator) {
        injectionNode.composeHost = duoScreenNavigator;
    }
}

package com.jaldavo.sdk.internal;

import androidx.lifecycle.D;

public final class LifecycleSetters {
    public static void setFactory(SyneZaFragment injectionNode, D.c factory) {
        injectionNode.factory = factory;
    }

    public static void setComposeHost(SyneZaFragment injectionNode, ComposeScreenNavigator duoScreenNavigator) {
        injectionNode.composeHost = duoScreenNavigator;
    }
}

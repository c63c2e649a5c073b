/*
 * Command that reads a broadcast manager and a receiver from its argument list, calls
 * BroadcastHelper.prepare and returns null.
 */
package com.jaldavo.sdk.internal;

import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.ArrayList;

public final class BroadcastRegisterCommand implements ArgumentFunction {
    public final Manager bridge;

    public BroadcastRegisterCommand(final Manager bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object execute(final ArrayList arguments, final Callback6 callback) {
        // Needs at least two arguments of exactly these types; otherwise the index access or the
        // cast throws.
        final AppLovinBroadcastManager appLovinBroadcastManager = (AppLovinBroadcastManager)arguments.get(0);
        final AppLovinBroadcastManager.Receiver receiver = (AppLovinBroadcastManager.Receiver)arguments.get(1);
        BroadcastHelper.prepare();
        return null;
    }
}

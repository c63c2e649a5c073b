/*
 * Argument function that treats the first list element as a CBInPlay and returns its app name; the
 * CallContext is ignored, and the handler is touched only through getClass, which throws if the
 * handler is null.
 */
package com.jaldavo.sdk.internal;

import com.chartboost.sdk.InPlay.CBInPlay;

import java.util.ArrayList;

public final class AppNameFunction implements ArgumentFunction {
    public final PlayerHandler handler;

    public AppNameFunction(PlayerHandler playerHandler) {
        this.handler = playerHandler;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        PlayerHandler playerHandler = this.handler;
        CBInPlay cBInPlay = (CBInPlay) arrayList.get(0);
        playerHandler.getClass();
        return cBInPlay.getAppName();
    }
}

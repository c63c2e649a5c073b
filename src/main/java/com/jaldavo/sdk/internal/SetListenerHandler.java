/*
 * Adapter function that casts its first argument to MediatedAd and its second to AdEventListener,
 * attaches the listener to the ad and returns null.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.BidMachineAd;

import java.util.ArrayList;

public final class SetListenerHandler implements ArgumentFunction
{
    public final RequestHolder bridge;
    public SetListenerHandler(RequestHolder bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList args, Callback6 context)
    {
        BidMachineAd ad = (MediatedAd) args.get(0);
        AdEventListener listener = (AdEventListener) args.get(1);
        ad.setListener(listener);
        return null;
    }
}

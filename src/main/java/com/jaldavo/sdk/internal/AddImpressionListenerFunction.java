/*
 * Adapts an argument-list call to IronSource: apply casts the first argument to an
 * ImpressionDataListener, registers it with IronSource.addImpressionDataListener and returns null.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

import java.util.ArrayList;

public final class AddImpressionListenerFunction implements ArgumentFunction {
    public final IronSourceBinding binding;

    public AddImpressionListenerFunction(IronSourceBinding ironSourceBinding) {
        this.binding = ironSourceBinding;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        IronSourceBinding ironSourceBinding = this.binding;
        ImpressionDataListener impressionDataListener = (ImpressionDataListener) arrayList.get(0);
        // This only null-checks the binding, because the listener is passed straight to the static
        // IronSource API.
        ironSourceBinding.getClass();
        IronSource.addImpressionDataListener(impressionDataListener);
        return null;
    }
}

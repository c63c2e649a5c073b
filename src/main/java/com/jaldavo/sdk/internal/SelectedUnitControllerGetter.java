/*
 * evaluate treats the first list element as an InneractiveAdSpot and returns its selected unit
 * controller.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class SelectedUnitControllerGetter implements ArgumentFunction {
    public final WebViewHost miterixMediationDataParser;
    
    public SelectedUnitControllerGetter(final WebViewHost miterixMediationDataParser) {
        this.miterixMediationDataParser = miterixMediationDataParser;
    }
    
    @Override
    public final Object evaluate(final ArrayList list, final Callback6 callback) {
        // An empty list or an element of another type makes this line throw.
        return ((InneractiveAdSpot) list.get(0)).getSelectedUnitController();
    }
}

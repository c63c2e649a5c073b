/*
 * Returns getEndCardCloseDelay() of the first list element, which evaluate casts to
 * com.smaato.sdk.ng.models.Ad.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class EndCardCloseDelayGetter implements ArgumentFunction {
    public final ScenarioParser endCardLogicCreator;
    
    public EndCardCloseDelayGetter(final ScenarioParser endCardLogicCreator) {
        this.endCardLogicCreator = endCardLogicCreator;
    }
    
    @Override
    public final Object evaluate(final ArrayList list, final Callback6 callback) {
        // An empty list or an element of another type makes this line throw.
        return ((com.smaato.sdk.ng.models.Ad) list.get(0)).getEndCardCloseDelay();
    }
}

/*
 * Returns the adapter configurations of a MediationConfig: evaluate takes list element zero as
 * that type and returns getAdapterConfigurations().
 */
package com.jaldavo.sdk.internal;

import com.fyber.fairbid.mediation.config.MediationConfig;

import java.util.ArrayList;

public final class AdapterConfigurationsGetter implements ArgumentFunction {
    public final ImpressionHelper nodeBasedAdOpportunityRequester;
    
    public AdapterConfigurationsGetter(final ImpressionHelper nodeBasedAdOpportunityRequester) {
        this.nodeBasedAdOpportunityRequester = nodeBasedAdOpportunityRequester;
    }
    
    @Override
    public final Object evaluate(final ArrayList list, final Callback6 callback) {
        // An empty list or an element of another type makes this line throw.
        return ((MediationConfig) list.get(0)).getAdapterConfigurations();
    }
}

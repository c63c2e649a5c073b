/*
 * Copies the caller's custom key/value pairs into an ad request's query arguments and does nothing
 * when no map was given.
 */
package com.elrilor.view.plugplay.networking.parameters;

import java.util.Hashtable;

/**
 * Adds the caller's custom parameters to the ad request query arguments.
 */
public class UserParameterBuilder extends ParameterBuilder {

    private Hashtable<String, String> customParameters;

    public UserParameterBuilder(Hashtable<String, String> customParameters) {
        this.customParameters = customParameters;
    }

    @Override
    public void appendBuilderParameters(AdRequestInput adRequest) {
        if(customParameters != null) {
            // putAll replaces any query argument already stored under the same key.
            adRequest.queryArgs.putAll(customParameters);
        }
    }
}

/*
 * Returns the ad experience of the first argument, cast to the ad model's Ad type; an empty list
 * throws IndexOutOfBoundsException and an element of any other type throws ClassCastException.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class AdExperienceHandler implements ArgumentFunction {
    public final ScenarioParser scenarioParser;

    public AdExperienceHandler ( ScenarioParser scenarioParser ) {
        this.scenarioParser = scenarioParser;
    }

    @Override
    public final Object apply ( ArrayList list , Callback6 callback6 ) {
        com.smaato.sdk.ng.models.Ad ad = ( com.smaato.sdk.ng.models.Ad ) list . get ( 0 );
        return ad. getAdExperience ();
    }
}

// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the data restrictions of a privacy context.
package io.bidmachine;

public class DataRestrictionsImpl {
    private final Object canPlace;
    private final Object publisherSettings;
    private final Object platformSettings;

    public DataRestrictionsImpl(Object canPlace, Object publisherSettings, Object platformSettings) {
        this.canPlace = canPlace;
        this.publisherSettings = publisherSettings;
        this.platformSettings = platformSettings;
    }
}

/*
 * Event carrying a pack id, which getData returns unchanged.
 */
package com.rentania.mpuzzle.android.api.events.local;

public class CompletenessEvent
{
    private final String packId;
    public CompletenessEvent(String pack_id) {
        packId = pack_id;
    }

    public String getData() {
        return packId;
    }
}

package com.rentania.utils.event;

/**
 * Carries a list position; the field is public and stays mutable.
 */
public class EventPackageDelete {
    public int mPosition;

    public EventPackageDelete(int position) {
        mPosition = position;
    }
}

package com.rentania.utils.event;

/**
 * Carries a list position; the field is public and stays mutable.
 */
public class EventPackageRename {
    public int mPosition;

    public EventPackageRename(int position) {
        mPosition = position;
    }
}

/*
 * Turns a search status string into a constant by a case-insensitive match on each constant's
 * text.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

public enum SearchStatus {
    UNDEFINED(null),
    FOUND("found"),
    NO_FOUND("not_found"),
    EXPIRED("expired");

    private String text;

    SearchStatus(String text) {
        this.text = text;
    }

    public static SearchStatus fromString(String searchStatus) {
        // Null, empty or unknown input gives UNDEFINED, whose null text never matches; for example
        // "Found" gives FOUND.
        if (searchStatus != null && !searchStatus.isEmpty()) {
            for (SearchStatus status : SearchStatus.values()) {
                if (searchStatus.equalsIgnoreCase(status.text)) {
                    return status;
                }
            }
        }
        return UNDEFINED;
    }
}

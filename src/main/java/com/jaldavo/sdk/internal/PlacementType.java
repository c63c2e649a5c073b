/*
 * Placement kinds, each tied to a lowercase text value.
 */
package com.jaldavo.sdk.internal;

public enum PlacementType {
    MODAL("modal"),
    BANNER("banner"),
    CARD("card");


    private final String value;

    PlacementType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case, so "Banner" yields BANNER; null or unknown text yields null.
     */
    public static PlacementType fromValue(String value) {
        if (value == null) {
            return null;
        }

        for (PlacementType type : PlacementType.values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }

        return null;
    }
}

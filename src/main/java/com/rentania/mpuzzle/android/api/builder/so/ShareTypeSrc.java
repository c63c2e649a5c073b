/*
 * Two share audiences whose toString yields their lowercase text rather than the constant name.
 */
package com.rentania.mpuzzle.android.api.builder.so;

public enum ShareTypeSrc {
	WORLD("world"),
	FRIENDS("friends");

    private final String text;
 
    private ShareTypeSrc(final String text) {
        this.text = text;
    }
 
    @Override
    public String toString() {
        return text;
    }
}

/*
 * A width and height pair with four shared presets. Neither field has a setter, and equals and
 * hashCode both compare width and height, so a size can serve as a hash map key.
 */
package com.jaldavo.sdk.api.utils;

public class JaldavoAdSize {

    public static final JaldavoAdSize BANNER_320x50 = new JaldavoAdSize(320, 50);
    public static final JaldavoAdSize BANNER_300x250 = new JaldavoAdSize(300, 250);
    public static final JaldavoAdSize BANNER_728x90 = new JaldavoAdSize(728, 90);
    public static final JaldavoAdSize BANNER_300x600 = new JaldavoAdSize(300, 600);

    private int width;
    private int height;

    /**
     * There is no range check, so zero or negative dimensions are stored as given.
     */
    public JaldavoAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals a plain JaldavoAdSize.
        if (o == null || getClass() != o.getClass()) return false;

        JaldavoAdSize that = (JaldavoAdSize) o;

        if (width != that.width) return false;
        return height == that.height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Hashes the same text that toString prints, so equal sizes hash alike, as equals
        // requires; for example, 320 by 50 hashes the string "320x50".
        String hashString = width + "x" + height;
        return hashString.hashCode();
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

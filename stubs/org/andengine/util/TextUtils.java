// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static int countOccurrences(CharSequence pText, char pCharacter) {
        int count = 0;
        for (int i = 0; i < pText.length(); i++) {
            if (pText.charAt(i) == pCharacter) {
                count++;
            }
        }
        return count;
    }
}

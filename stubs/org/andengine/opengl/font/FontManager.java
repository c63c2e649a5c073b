// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

/** Keeps the fonts that were loaded. */
public class FontManager {
    private final List<Font> mFontsManaged = new ArrayList<Font>();

    public synchronized void loadFont(Font pFont) {
        if (pFont != null && !mFontsManaged.contains(pFont)) {
            mFontsManaged.add(pFont);
        }
    }

    public synchronized void loadFonts(Font... pFonts) {
        for (Font font : pFonts) {
            loadFont(font);
        }
    }

    public synchronized void unloadFont(Font pFont) {
        mFontsManaged.remove(pFont);
    }

    public synchronized void unloadFonts(Font... pFonts) {
        for (Font font : pFonts) {
            unloadFont(font);
        }
    }

    public synchronized boolean isLoaded(Font pFont) {
        return mFontsManaged.contains(pFont);
    }
}

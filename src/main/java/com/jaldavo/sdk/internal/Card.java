/*
 * Read-only view of a card's display state: id, icon, title, visibility, enabled and locked flags,
 * scale, palette, background, opacity and theme, plus one setter for selection.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

public interface Card {

    String getId();
    Uri getIconUri();
    String getTitle();
    boolean isVisible();
    boolean isEnabled();
    boolean isLocked();
    float getScale();
    ColorPalette getPalette();
    Uri getBackground();
    float getOpacity();
    ThemeMode getThemeMode();
    void setSelected(boolean isSelected);
}

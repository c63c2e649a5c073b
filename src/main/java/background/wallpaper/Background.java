package background.wallpaper;

import android.net.Uri;

import java.util.Calendar;

import org.andengine.util.color.Color;

/**
 * One background the player can put behind the puzzle: its picture and preview, the colour its
 * pieces' tray takes, the brightness range it may be dimmed in, and whether it is new or for VIP
 * players only.
 */
public interface Background {

    String getId();

    Uri getBackground();

    Uri getPreview();

    String getPreviewName();

    Calendar getDate();

    BackgroundColor getBackgroundColorType();

    Color getTrayColor();

    boolean isVip();

    boolean isSolid();

    float getBrightnessMin();

    float getBrightnessMax();

    boolean isNew();

    void setNew(boolean value);
}

/*
 * Supplies skin-specific images for the loading, showcase and slideshow screens, and styles the
 * welcome-screen logo view. Each getter may return null.
 */
package app.skin.decor;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.File;

public interface Decorator {

    @Nullable
    File getDecorForLoadingScreen();

    @Nullable
    File getBackgroundForLoadingScreen();

    @Nullable
    File getShowcaseBg();

    @Nullable
    File getSlideshowLogo();

    void decorateWelcomeTopLeftCorner(ImageView logoScreenLogo);
}

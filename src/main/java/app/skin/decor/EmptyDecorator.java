/*
 * Decorator for when no skin is present: every image getter returns null and the welcome logo view
 * is hidden. It is also the base class of SkinDecorator.
 */
package app.skin.decor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.io.File;

public class EmptyDecorator implements Decorator {

    public EmptyDecorator() {
    }

    @Override
    public File getDecorForLoadingScreen() {
        return null;
    }

    @Nullable
    @Override
    public File getBackgroundForLoadingScreen() {
        return null;
    }

    @Nullable
    @Override
    public File getShowcaseBg() {
        return null;
    }

    @Nullable
    @Override
    public File getSlideshowLogo() {
        return null;
    }

    @Override
    public void decorateWelcomeTopLeftCorner(ImageView logoScreenLogo) {
        // Accepts null, so a screen without a logo view can still call this.
        if (logoScreenLogo != null) {
            logoScreenLogo.setVisibility(View.GONE);
        }
    }
}

/*
 * Decorator backed by a Skin. Each image getter returns the matching file from the skin unchanged.
 * The welcome logo view is filled by Picasso with the skin's slideshow screen, so unlike its
 * parent this class never hides that view.
 */
package app.skin.decor;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import com.rentania.mpuzzle.android.market.downloader.skins.Skin;

import java.io.File;

public class SkinDecorator extends EmptyDecorator {

    private Skin skin;

    public SkinDecorator(Skin skin) {
        this.skin = skin;
    }

    @Override
    public File getDecorForLoadingScreen() {
        return skin.getLoadingScreen();
    }

    @Override
    public File getBackgroundForLoadingScreen() {
        return skin.getLoadingScreenBackground();
    }

    @Override
    public File getShowcaseBg() {
        return skin.getShowcaseBg();
    }

    @Override
    public File getSlideshowLogo() {
        return skin.getSlideshowLogo();
    }

    @Override
    public void decorateWelcomeTopLeftCorner(ImageView logoScreenLogo) {
        // fit() scales the image to the view's measured size, so Picasso delays the load until the
        // view has been laid out.
        Picasso.get()
                .load(skin.getSlideshowScreen())
                .fit()
                .into(logoScreenLogo);
    }
}

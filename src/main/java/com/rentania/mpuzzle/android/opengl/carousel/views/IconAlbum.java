/*
 * Supplies the fixed "from gallery" carousel entry. Its name is a localized string and its icon a
 * bundled drawable, decoded at its stored pixel size with no density so it is drawn unscaled. It
 * has no path and no mask, both null, never animates a mask change and never asks for a bitmap
 * refresh.
 */
package com.rentania.mpuzzle.android.opengl.carousel.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.utils.ResUtils;

public class IconAlbum implements IIconView {

    @Override
    public String getName() {
        return ResUtils.getInstance().getString(R.string.ps_gallery_from_gallery);
    }

    @Override
    public Bitmap createIconBitmap() {
        Resources resource = ResUtils.getInstance().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without inScaled false, decodeResource would scale the drawable to the device density.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resource, R.drawable.puzzle_selector_from_gallery, options);
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        return bitmap;
    }

    @Override
    public void bitmapUpdated() {

    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public boolean isHaveChangeMaskAnimation() {
        return false;
    }

    @Override
    public boolean isBitmapNeedUpdate() {
        return false;
    }

    @Override
    public String getMaskKey(boolean needCheckInApp) {
        return null;
    }

    @Override
    public Bitmap createMaskBitmap(String maskKey) {
        return null;
    }
}

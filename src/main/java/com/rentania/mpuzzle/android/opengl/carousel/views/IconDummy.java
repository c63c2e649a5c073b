/*
 * Supplies a placeholder carousel entry whose only content is an icon. The icon is the selector
 * texture drawable whose id comes from CarouselRenderer, decoded through the application context
 * at its stored pixel size with no density. Name, path, mask key and mask are all null, and it
 * never animates or asks for a refresh.
 */
package com.rentania.mpuzzle.android.opengl.carousel.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.utils.ResUtils;

public class IconDummy implements IIconView {

    public IconDummy() {

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Bitmap createIconBitmap() {
        Context context = ResUtils.getInstance().getAppContext();
        Resources res = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // The resource id is read from CarouselRenderer each time, so the placeholder follows
        // whichever selector texture it reports.
        Bitmap bitmap = BitmapFactory.decodeResource(res, CarouselRenderer.getSelectorCarouselTextureId(), options);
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

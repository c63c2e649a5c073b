/*
 * Supplies a carousel icon for an advertised product. The picture is downloaded from the product's
 * URL and decoded, and its aspect is corrected when OpenGLUtils finds it wrong. The mask is a
 * bundled drawable with a localized caption drawn over it. getMaskKey always returns the one key
 * that createMaskBitmap accepts, so passing that key back gives the captioned mask and any other
 * key gives null. There is no name or path, and the icon never asks for a refresh.
 */
package com.rentania.mpuzzle.android.opengl.carousel.views;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.opengl.OpenGLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class IconAd implements IIconView {
    private final AdProduct mProduct;
    /**
     * The only key this icon hands out and the only one createMaskBitmap answers; the drawable
     * itself is chosen by resource id, not by this string.
     */
    private final String MASK_KEY = "puzzle_selector_getthispack_mask_3";

    public IconAd(AdProduct product) {
        mProduct = product;
    }

    public String getIdentifier() {
        return mProduct.getIdentifier();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Bitmap createIconBitmap() {
        Bitmap bitmap = null;
        try {
            final String pictureUrl = mProduct.getPicture();
            // getContent is cast straight to InputStream, and the finally block closes it even
            // when decoding throws.
            InputStream stream = (InputStream) new URL(pictureUrl).getContent();
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
            // decodeStream returns null for bytes it cannot decode, and that null is passed on to
            // the caller unchanged.
            if (bitmap == null) {
                return null;
            }
            // The working copy is immutable; when its aspect is off it is replaced by the
            // corrected bitmap from OpenGLUtils.
            Bitmap finalBitmap = bitmap.copy(bitmap.getConfig(), false);
            if (OpenGLUtils.isAspectIncorrect(finalBitmap)) {
                finalBitmap = OpenGLUtils.createCorrectAspectBitmap(finalBitmap);
            }

           bitmap = finalBitmap;
        } catch (IOException e) {
            Logger.e(e);
            FabricUtils.logException(e);
        }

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
        return MASK_KEY;
    }

    @Override
    public Bitmap createMaskBitmap(String maskKey) {
        if (!maskKey.equals(MASK_KEY)) {
            return null;
        }

        // inScaled false keeps the drawable at its stored pixel size, and DENSITY_NONE stops later
        // drawing from rescaling it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        Resources res = ResUtils.getInstance().getResources();
        int resId = R.drawable.puzzle_selector_getthispack_mask_3;
        Bitmap mask = BitmapFactory.decodeResource(res, resId, options);
        mask.setDensity(Bitmap.DENSITY_NONE);
        mask = drawText(mask);
        return mask;
    }

    /**
     * Canvas needs a mutable bitmap, so a mutable copy is made first; a null config falls back to
     * ARGB_8888 so the copy has a format.
     */
    private Bitmap drawText(Bitmap mask) {
        Config bitmapConfig = mask.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Config.ARGB_8888;
        }

        mask = mask.copy(bitmapConfig, true);
        final Resources resources = ResUtils.getInstance().getResources();
        final String text = resources.getString(R.string.ps_item_getit);
        final float textSize = resources.getDimension(R.dimen.puzzle_selector_view_pack_text);
        final int textMargin = resources.getDimensionPixelSize(R.dimen.puzzle_selector_view_pack_margin);
        final String fontName = resources.getString(R.string.font_bold);
        AssetManager am = resources.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, fontName);
        Canvas canvas = new Canvas(mask);

        final int whiteColor = 0xffffffff;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(whiteColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        // The shadow has radius 1 and an offset of one pixel down, in the same white as the text.
        textPaint.setShadowLayer(1, 0, 1, whiteColor);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The text is centred horizontally, and its baseline sits textMargin below the centre;
        // e.g. a 200x100 mask, 80x20 text bounds and a margin of 10 give x = 60 and y = 60 + 10 =
        // 70.
        int textPosX = (mask.getWidth() - bounds.width()) / 2;
        int textPosY = (mask.getHeight() + bounds.height()) / 2 + textMargin;
        canvas.drawText(text, textPosX, textPosY, textPaint);

        return mask;
    }
}

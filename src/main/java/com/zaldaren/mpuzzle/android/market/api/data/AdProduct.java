/*
 * Holds an advertised product filled from JSON key callbacks, adding icon and picture URLs, an
 * identifier and a free flag to the base Product fields. Once parsing has set the URLs,
 * downloadPackIcon fetches both images and keeps the decoded bitmaps. isReady and the two icon
 * getters then expose those bitmaps, and getPuzzleElement hands this object to a new
 * AdPuzzleElement.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.widget.elements.AdPuzzleElement;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class AdProduct extends Product {
    private static final String ICON       = "icon";
    private static final String IDENTIFIER = "identifier";
    private static final String ISFREE     = "isfree";
    private static final String PICTURE    = "picture";

    private boolean mIsFree;
    private String  mIcon;
    private String  mIdentifier;
    private String  mPicture;

    private Bitmap mBitmapPackIcon    = null;
    private Bitmap mBitmapPreviewIcon = null;

    /**
     * Runs the network fetch on the calling thread, so mIcon and mPicture must already be parsed.
     * A failure is logged and not rethrown. A pack icon decoded before the picture fails stays in
     * place, so the result is true only when both bitmaps exist.
     */
    public boolean downloadPackIcon() {
        try {
            URL imageUrl = new URL(mIcon);
            mBitmapPackIcon = decodeUrl(imageUrl);
            imageUrl = new URL(mPicture);
            mBitmapPreviewIcon = decodeUrl(imageUrl);
        } catch (MalformedURLException e) {
            Logger.e(e);
        } catch (IOException e) {
            Logger.e(e);
        }

        return mBitmapPackIcon != null && mBitmapPreviewIcon != null;
    }

    private static Bitmap decodeUrl(URL url) throws IOException {
        // The finally block closes the stream even when decoding throws. BitmapFactory returns
        // null rather than throwing for data it cannot decode.
        InputStream in = (InputStream) url.getContent();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public Bitmap getAdProductPackIcon() {
        return mBitmapPackIcon;
    }

    public Bitmap getAdProductPreviewIcon() {
        return mBitmapPreviewIcon;
    }

    public AdPuzzleElement getPuzzleElement(Context context) {
        return new AdPuzzleElement(context, this);
    }

    public boolean isReady() {
        return mBitmapPackIcon != null && mBitmapPreviewIcon != null;
    }

    @Override
    public void onCreateNumber(String key, Number value) {
        super.onCreateNumber(key, value);
        // A numeric price is kept as its text form, e.g. 1.99 becomes "1.99".
        if ("price".equals(key)) {
            setPrice(value.toString());
        } else if (ISFREE.equals(key)) {
            // intValue truncates first, so 1 or 2 give true while 0 or 0.5 give false.
            mIsFree = value.intValue() != 0;
        }
    }

    @Override
    public void onCreateString(String key, String value) {
        super.onCreateString(key, value);
        if (PICTURE.equals(key)) {
            mPicture = value;
        } else if (ICON.equals(key)) {
            mIcon = value;
        } else if (IDENTIFIER.equals(key)) {
            mIdentifier = value;
        }
    }

}

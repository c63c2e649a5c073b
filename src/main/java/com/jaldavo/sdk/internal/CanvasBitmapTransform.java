/*
 * Base for bitmap decorators: it takes a bitmap from a wrapped ConfigurableBitmapSource, makes
 * sure it is mutable, and lets a subclass paint on it through drawContent. Its Rectangle bounds
 * and its progress and max values come from the source, and the shared Paint's anti-aliasing
 * follows the Options.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class CanvasBitmapTransform extends Rectangle implements ConfigurableBitmapSource {
    protected Paint paint;
    protected final ConfigurableBitmapSource source;
    protected Options options;

    /**
     * Each corner radius defaults to 0.25 and anti-aliasing to false; of these, only isAntiAlias
     * is read in this class.
     */
    public static class Options {
        public static final Options DEFAULT = new Options();
        private float bottomLeftRadius = 0.25f;
        private float bottomRightRadius = 0.25f;
        private boolean antiAlias;
        private float topLeftRadius = 0.25f;
        private float topRightRadius = 0.25f;

        public boolean isAntiAlias() {
            return this.antiAlias;
        }
    }

    protected abstract void drawContent(Canvas canvas) throws Exception;

    public CanvasBitmapTransform(ConfigurableBitmapSource configurableBitmapSource) {
        this(configurableBitmapSource, new Options());
    }

    /**
     * An immutable bitmap is copied into a mutable one with the same config and the original is
     * recycled, so the input must not be used afterwards.
     */
    private static Bitmap makeMutable(Bitmap bitmap) {
        if (bitmap.isMutable()) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        bitmap.recycle();
        return copy;
    }

    @Override
    public Bitmap decodeBitmap(Bitmap.Config config) {
        Bitmap makeMutable = makeMutable(this.source.decodeBitmap(config));
        Canvas canvas = new Canvas(makeMutable);
        // A drawing failure is logged and the partly drawn bitmap is still returned instead of the
        // exception propagating.
        try {
            drawContent(canvas);
        } catch (Exception e) {
            Logger14.logThrowable(e);
        }
        return makeMutable;
    }

    @Override
    public int getProgress() {
        return this.source.getProgress();
    }

    @Override
    public int getMax() {
        return this.source.getMax();
    }

    public CanvasBitmapTransform(ConfigurableBitmapSource source, Options options) {
        super(source.getX(), source.getY(), source.getMax(), source.getProgress());
        this.paint = new Paint();
        this.source = source;
        // A null Options is replaced by fresh defaults, so options is never null after
        // construction.
        if (options == null) {
            options = new Options();
        }
        this.options = options;
        this.paint.setAntiAlias(options.isAntiAlias());
    }
}

/*
 * Wraps another bitmap atlas source and delivers its bitmap resized to a fixed texture size. The
 * wrapped source keeps its own size, reported as the base size, while the constructor's width and
 * height become the texture size; onLoadBitmap loads the wrapped bitmap and then either returns
 * it, stretches it as a nine-patch, or hands it to BitmapScaler with the chosen ScaleMode.
 */
package app.texture;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;

import com.rentania.utils.BitmapScaler;

public class ScaledTextureRegion extends BaseTextureAtlasSource implements ScalableTextureSource, IBitmapTextureAtlasSource {

    private IBitmapTextureAtlasSource source;
    //the scale mode control how the sourceRegion bitmap is resized
    private ScaleMode scaleMode = ScaleMode.CENTER_INSIDE;

    public ScaledTextureRegion(IBitmapTextureAtlasSource source, int width, int height, ScaleMode scaleMode) {
        // Position is taken from the wrapped source, but width and height are the target size, not
        // the source's.
        super(source.getTextureX(), source.getTextureY(), width, height);
        this.source = source;
        this.scaleMode = scaleMode;
    }

    @Override
    public float getBaseHeight() {
        return source.getTextureHeight();
    }

    @Override
    public float getBaseWidth() {
        return source.getTextureWidth();
    }

    public IBitmapTextureAtlasSource getTextureAtlasSource() {
        return source;
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config pixelFormat) {
        Bitmap bitmap = source.onLoadBitmap(pixelFormat);
        // If the wrapped source yields no bitmap, an empty bitmap of the target size is returned
        // so the atlas still gets the expected dimensions.
        if (bitmap == null) {
            timber.log.Timber.e("Bitmap hasn't loaded");
            return Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), pixelFormat);
        }

        int srcBitmapWidth = bitmap.getWidth();
        int srcBitmapHeight = bitmap.getHeight();
        // A bitmap already at the target size is returned as is and is not recycled.
        if (getTextureWidth() == srcBitmapWidth && getTextureHeight() == srcBitmapHeight) {
            return bitmap;
        }

        Bitmap scaledBitmap;

        byte[] np = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(np)) {
            NinePatch patch = new NinePatch(bitmap, np, null);
            scaledBitmap = Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), pixelFormat);
            // Density 0 is Bitmap.DENSITY_NONE, so the canvas draws the nine-patch without density
            // scaling.
            scaledBitmap.setDensity(0);
            patch.draw(new Canvas(scaledBitmap), new Rect(0, 0, getTextureWidth(), getTextureHeight()));
        } else {
            scaledBitmap = BitmapScaler.scaleBitmap(bitmap, getTextureWidth(), getTextureHeight(), scaleMode, pixelFormat);
        }

        // The loaded bitmap is no longer needed once a new scaled bitmap has been drawn from it.
        bitmap.recycle();

        return scaledBitmap;
    }

    @Override
    public AssetBitmapTextureAtlasSource deepCopy() {
        return null;
    }
}

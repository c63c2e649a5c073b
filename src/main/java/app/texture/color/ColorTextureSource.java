package app.texture.color;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;
import org.andengine.util.color.Color;

/**
 * Texture source of one plain colour: a width x height bitmap filled with that colour.
 */
public class ColorTextureSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {

    private final Color color;

    public ColorTextureSource(Color color, int width, int height) {
        this(color, 0, 0, width, height);
    }

    private ColorTextureSource(Color color, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.color = color;
    }

    @Override
    public ColorTextureSource deepCopy() {
        return new ColorTextureSource(new Color(color), getTextureX(), getTextureY(), getTextureWidth(), getTextureHeight());
    }

    @Override
    public Bitmap onLoadBitmap(Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(getTextureWidth(), getTextureHeight(), config);
        bitmap.eraseColor(color.getARGBPackedInt());
        return bitmap;
    }
}

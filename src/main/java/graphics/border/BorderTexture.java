/*
 * Decorator that strokes a rectangular border of the given color and width around the wrapped
 * texture.
 */
package graphics.border;

import decorator.TextureSourceDecorator;
import texture.TextureSource;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderTexture extends TextureSourceDecorator {

    private int color;
    private float strokeWidth;

    public BorderTexture(TextureSource texture, int color, float strokeWidth) {
        super(texture);

        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    @Override
    protected void onDecorate(Canvas texture) {
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the path, so insetting by half the width keeps it inside:
        // width 4 on a 100-pixel texture draws from 2 to 98, covering 0 to 100.
        texture.drawRect(strokeWidth / 2, strokeWidth / 2, getTextureWidth() - strokeWidth / 2, getTextureHeight() - strokeWidth / 2, paint);
    }

    @Override
    public TextureSourceDecorator deepCopy() {
        return new BorderTexture(source, color, strokeWidth);
    }
}

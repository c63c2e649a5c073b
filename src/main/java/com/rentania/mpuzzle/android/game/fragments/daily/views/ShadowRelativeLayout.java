/*
 * Draws all children through an offscreen layer whose paint carries a colour matrix. The matrix
 * scales red, green and blue by the brightness value and keeps alpha, which dims or brightens the
 * whole subtree at once. setBrightness rebuilds the filter and redraws.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ShadowRelativeLayout extends RelativeLayout {

	private final Paint shadowPaint;
	private final float[] brightnessMatrix;
	
	
	public ShadowRelativeLayout(Context context) {
		super(context);
		// The 4x5 matrix is row-major: indices 0, 6 and 12 scale R, G and B, and 18 passes alpha
		// through. Every other entry stays zero, so there is no offset.
		brightnessMatrix = new float[20];
		brightnessMatrix[18] = 1f;
		shadowPaint = new Paint();
		
		setBrightness(1);
	}
	
	public ShadowRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		brightnessMatrix = new float[20];
		brightnessMatrix[18] = 1f;
		shadowPaint = new Paint();
		
		setBrightness(1);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		synchronized (this) {
            // Each draw renders the children into a layer that is composited through shadowPaint
            // on restore.
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
	}

	public void setBrightness(float brightness) {
	    // Brightness 0.5 halves every colour channel; 1 leaves colours unchanged.
	    brightnessMatrix[0] = brightness;
        brightnessMatrix[6] = brightness;
        brightnessMatrix[12] = brightness;
        
        shadowPaint.setColorFilter(new ColorMatrixColorFilter(brightnessMatrix));
        
        invalidate();
    }
}

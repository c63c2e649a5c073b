/*
 * A Picasso transformation that cuts an image to an avatar shape and draws a frame over it. The
 * constructor picks a mask from the frame resource, decodes the mask and the frame, and keeps only
 * the mask's alpha. transform() scales the source to cover the mask, paints it through that alpha
 * and lays the frame on top, giving a bitmap the size of the frame.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.squareup.picasso.Transformation;

public class AvatarMaskTransformation implements Transformation {

    private final Paint maskPaint;
    private final Paint framePaint;
    private Bitmap maskAlpha;
    private Bitmap frameBitmap;
    private Context context;

    private int frameResId;

    public AvatarMaskTransformation(Context context, int frameResId) {
        this.context = context;
        this.frameResId = frameResId;
        // extractAlpha keeps only the mask's shape, so drawing it with the shader paint fills its
        // opaque pixels with the source image.
        maskAlpha = BitmapFactory.decodeResource(context.getResources(), getMaskResId()).extractAlpha();
        frameBitmap = BitmapFactory.decodeResource(context.getResources(), this.frameResId);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
    }

    /**
     * Any frame not matched below falls back to the user avatar mask, the same one the user avatar
     * frame uses.
     */
    private int getMaskResId() {
        if (frameResId == NotificationDrawables.notification_avatar_frame_small) {
            return NotificationDrawables.notification_mask_best_week_avatar;
        } else if (frameResId == NotificationDrawables.notification_frame_user_avatar) {
            return NotificationDrawables.notification_mask_user_avatar;
        } else if (frameResId == NotificationDrawables.notification_avatar_frame_like ||
                frameResId == NotificationDrawables.notification_avatar_frame_comment ||
                frameResId == NotificationDrawables.notification_frame_user_avatar_big) {
            return NotificationDrawables.notification_mask_like_avatar;
        } else if (frameResId == NotificationDrawables.notification_avatar_frame_puzzle) {
            return NotificationDrawables.notification_mask_friend_avatar;
        } else {
            return NotificationDrawables.notification_mask_user_avatar;
        }
    }

    @Override
    public Bitmap transform(Bitmap source) {
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = createScaleMatrix(source);

        shader.setLocalMatrix(matrix);
        maskPaint.setShader(shader);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Bitmap outputBitmap = Bitmap.createBitmap(displayMetrics,
                frameBitmap.getWidth(),
                frameBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        // The mask is drawn first and the frame second, so the frame covers the edges of the
        // cropped picture.
        canvas.drawBitmap(maskAlpha, 0, 0, maskPaint);
        canvas.drawBitmap(frameBitmap, 0, 0, framePaint);

        // Picasso expects a transformation that returns a new bitmap to recycle its input, so
        // source must not be used after this point.
        source.recycle();

        return outputBitmap;
    }

    @Override
    public String key() {
        // Picasso uses this key when caching transformed images, so two instances with the same
        // frame resource count as the same transformation.
        return String.valueOf(frameResId);
    }

    /**
     * Builds a centre-crop. The larger of the two ratios makes the source cover the whole mask,
     * and the translation centres the overflow. For a 100x100 mask and a 200x100 source, scale is
     * max(0.5, 1.0) = 1.0, dx = (100 - 200) / 2 = -50 and dy = 0, so 50 pixels are cut from each
     * side.
     */
    private Matrix createScaleMatrix(Bitmap src) {
        float mw = maskAlpha.getWidth();
        float mh = maskAlpha.getHeight();
        float sw = src.getWidth();
        float sh = src.getHeight();
        float scale = Math.max(mw / sw, mh / sh);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        float dx = (mw - sw * scale) / 2f;
        float dy = (mh - sh * scale) / 2f;

        scaleMatrix.postTranslate(dx, dy);
        return scaleMatrix;
    }
}

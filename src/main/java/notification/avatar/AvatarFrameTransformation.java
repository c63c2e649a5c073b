/*
 * A Picasso transformation that clips an avatar bitmap to a mask shape and draws a frame image
 * over it. The constructor picks the mask drawable from the frame resource id, decodes both
 * drawables, and keeps only the mask's alpha channel. transform scales the source so it covers the
 * mask, paints the mask using the source as a shader, then draws the frame on top at the same
 * origin. It returns a new bitmap the size of the frame.
 */
package notification.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.squareup.picasso.Transformation;

public class AvatarFrameTransformation implements Transformation {

    private Context context;

    private Bitmap maskBitmap;
    private Bitmap frameBitmap;
    private final Paint maskPaint;
    private final Paint framePaint;

    private int frameResId;

    public AvatarFrameTransformation(Context context, int frameResId) {
        this.context = context;
        this.frameResId = frameResId;
        this.maskBitmap = BitmapFactory.decodeResource(context.getResources(), getMaskResId()).extractAlpha();
        this.frameBitmap = BitmapFactory.decodeResource(context.getResources(), frameResId);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        framePaint = new Paint();
        framePaint.setAntiAlias(true);
    }

    /**
     * Builds a center-crop matrix: the source is scaled uniformly until it covers the whole mask,
     * then shifted so any overflow is split equally between both sides.
     */
    private Matrix createMaskMatrix(Bitmap avatarBitmap) {
        int desiredWidth = maskBitmap.getWidth();
        int desiredHeight = maskBitmap.getHeight();
        int width = avatarBitmap.getWidth();
        int height = avatarBitmap.getHeight();
        float scaleFactor = Math.max((float) desiredWidth / width, (float) desiredHeight / height);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        // Example: a 200x100 avatar on a 100x100 mask gives a scale of max(0.5, 1.0) = 1.0, so the
        // width overflows by 100 and deltaX = -50 while deltaY = 0.
        float deltaX = (desiredWidth - scaleFactor * width) / 2;
        float deltaY = (desiredHeight - scaleFactor * height) / 2;
        matrix.postTranslate(deltaX, deltaY);
        return matrix;
    }

    /**
     * Maps each known frame resource id to its matching mask; a frame id not listed falls back to
     * the user avatar mask.
     */
    private int getMaskResId() {
        if (frameResId == DrawableResourceIds.notification_avatar_frame_small) {
            return DrawableResourceIds.notification_mask_best_week_avatar;
        } else if (frameResId == DrawableResourceIds.notification_frame_user_avatar) {
            return DrawableResourceIds.notification_mask_user_avatar;
        } else if (frameResId == DrawableResourceIds.notification_avatar_frame_like
                || frameResId == DrawableResourceIds.notification_avatar_frame_comment
                || frameResId == DrawableResourceIds.notification_frame_user_avatar_big) {
            return DrawableResourceIds.notification_mask_like_avatar;
        } else if (frameResId == DrawableResourceIds.notification_avatar_frame_puzzle) {
            return DrawableResourceIds.notification_mask_friend_avatar;
        } else {
            return DrawableResourceIds.notification_mask_user_avatar;
        }
    }

    @Override
    public String key() {
        // The key depends only on the frame id, so two instances built with the same frame produce
        // the same key.
        return String.valueOf(frameResId);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(createMaskMatrix(source));
        maskPaint.setShader(shader);

        // The output is sized to the frame bitmap rather than the mask, and both are drawn from
        // the top-left corner.
        Bitmap output = Bitmap.createBitmap(context.getResources().getDisplayMetrics(), frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        // Drawing the alpha-only mask with the shader paint fills its opaque pixels with the
        // scaled avatar, which clips the avatar to the mask shape; the frame is drawn afterwards
        // so it stays on top.
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, maskPaint);
        canvas.drawBitmap(frameBitmap, 0.0f, 0.0f, framePaint);

        // The source is recycled because a new bitmap is returned in its place, so callers must
        // not use it after this call.
        source.recycle();

        return output;
    }
}

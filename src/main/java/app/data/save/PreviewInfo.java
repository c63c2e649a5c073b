/*
 * Holds how the preview is shown: its type, its x and y position and its scale. It has no setters,
 * and JsonSaveStorage writes and reads it as the "preview" object.
 */
package app.data.save;

import com.rentania.mpuzzle.android.game.data.PreviewType;

public class PreviewInfo {
    private PreviewType previewType;
    private float previewX;
    private float previewY;
    private float previewScale;

    public float getPreviewScale() {
        return this.previewScale;
    }

    public PreviewType getPreviewType() {
        return this.previewType;
    }

    public float getPreviewX() {
        return this.previewX;
    }

    public float getPreviewY() {
        return this.previewY;
    }

    public PreviewInfo(PreviewType previewType, float x, float y, float scale) {
        this.previewType = previewType;
        this.previewX = x;
        this.previewY = y;
        this.previewScale = scale;
    }
}

package image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A bitmap-specific subclass of {@link ImageViewTarget} that sets the loaded
 * {@link Bitmap} on its {@link ImageView}.
 *
 * @see DrawableImageViewTarget
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
    /**
     * Constructor for a ImageViewTarget.
     *
     * @param view the view to display the bitmap in
     */
    public BitmapImageViewTarget(ImageView view) {
        // Waits for no layout here; the single-argument parent constructor is used.
        super(view);
    }

    /**
     * Constructor for a ImageViewTarget.
     *
     * @param view        the view to display the bitmap in
     * @param waitForLayout passed on to the {@link ImageViewTarget} constructor
     */
    @Deprecated
    public BitmapImageViewTarget(ImageView view, boolean waitForLayout) {
        // The flag is only passed to the parent constructor.
        super(view, waitForLayout);
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Replaces whatever the view showed before with this bitmap.
        view.setImageBitmap(resource);
    }
}

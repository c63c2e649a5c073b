package image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * A {@link Target} that sets any loaded {@link Drawable} on its {@link ImageView}.
 *
 * @see BitmapImageViewTarget
 */
public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {

    /**
     * Constructor for a ImageViewTarget.
     *
     * @param view the view to display the drawable in
     */
    public DrawableImageViewTarget(ImageView view) {
        // Uses the single-argument parent constructor, with no layout flag.
        super(view);
    }

    /**
     * Constructor for a ImageViewTarget.
     *
     * @param view        the view to display the drawable in
     * @param waitForLayout passed on to the {@link ImageViewTarget} constructor
     */
    @Deprecated
    public DrawableImageViewTarget(ImageView view, boolean waitForLayout) {
        // The flag is only passed on to the parent constructor.
        super(view, waitForLayout);
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        // Null is allowed; the view then shows no drawable, which clears the image.
        view.setImageDrawable(resource);
    }
}

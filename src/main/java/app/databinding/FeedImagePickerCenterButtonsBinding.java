/*
 * Binds the fragment_feed_image_picker_center_buttons layout: a camera button typed as
 * ClickableImageView, a gallery button as a plain ImageView, and a vertical Guideline, all under a
 * ConstraintLayout root. FeedImagePickerFragmentBinding calls bind on the view it finds at
 * center_buttons, so this class serves both as a standalone binding and as a nested one. The
 * inflate overloads also end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class FeedImagePickerCenterButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView cameraBtn;

    @NonNull
    public final ImageView galleryBtn;

    @NonNull
    public final Guideline vertGuideline;

    private FeedImagePickerCenterButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClickableImageView cameraBtn, @NonNull ImageView galleryBtn,
            @NonNull Guideline vertGuideline) {
        this.rootView = rootView;
        this.cameraBtn = cameraBtn;
        this.galleryBtn = galleryBtn;
        this.vertGuideline = vertGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImagePickerCenterButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImagePickerCenterButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, the addView call
        // below attaches the view and needs a non-null parent.
        View root = inflater.inflate(Layouts.fragment_feed_image_picker_center_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImagePickerCenterButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The ID for the current lookup is stored in id before each search. When a view is
        // missing, the break carries that ID to the exception code after the block.
        missingId: {
            id = Ids.camera_btn;
            // The target type comes from the variable, so a view found under camera_btn that is
            // not a ClickableImageView throws ClassCastException rather than taking the missing-ID
            // path.
            ClickableImageView cameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (cameraBtn == null) {
                break missingId;
            }

            id = Ids.gallery_btn;
            ImageView galleryBtn = ViewBindings.findChildViewById(rootView, id);
            if (galleryBtn == null) {
                break missingId;
            }

            id = Ids.vert_guideline;
            // A Guideline is a view inside the ConstraintLayout, so it is found by ID like the
            // buttons, and a missing one also fails the bind.
            Guideline vertGuideline = ViewBindings.findChildViewById(rootView, id);
            if (vertGuideline == null) {
                break missingId;
            }

            return new FeedImagePickerCenterButtonsBinding((ConstraintLayout) rootView, cameraBtn,
                    galleryBtn, vertGuideline);
        }
        // When this class is bound as a nested binding, this message names the missing child, such
        // as gallery_btn, not the view that included it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

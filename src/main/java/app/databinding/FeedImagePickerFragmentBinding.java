/*
 * Binds the fragment_feed_image_picker layout. Five views are looked up directly by ID, and two
 * included sub-layouts are wrapped in their own bindings: back_btn in BackButtonBinding and
 * center_buttons in FeedImagePickerCenterButtonsBinding. bind runs seven lookups in a fixed order
 * and calls each nested bind as soon as its root view is found. The first failure, whether a
 * missing ID here or an exception from a nested bind, stops binding. inflate always ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import app.ui.binding3.BackButtonBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import Xi.Ids;
import Xi.Layouts;

public final class FeedImagePickerFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackButtonBinding backBtn;

    @NonNull
    public final ClickableImageView cameraBtnBottom;

    @NonNull
    public final FeedImagePickerCenterButtonsBinding centerButtons;

    @NonNull
    public final ImageView galleryBtnBottom;

    @NonNull
    public final RecyclerView imagesView;

    @NonNull
    public final ConstraintLayout listWithButtonsContainer;

    @NonNull
    public final RelativeLayout topPanel;

    private FeedImagePickerFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull BackButtonBinding backBtn, @NonNull ClickableImageView cameraBtnBottom,
            @NonNull FeedImagePickerCenterButtonsBinding centerButtons,
            @NonNull ImageView galleryBtnBottom, @NonNull RecyclerView imagesView,
            @NonNull ConstraintLayout listWithButtonsContainer, @NonNull RelativeLayout topPanel) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.cameraBtnBottom = cameraBtnBottom;
        this.centerButtons = centerButtons;
        this.galleryBtnBottom = galleryBtnBottom;
        this.imagesView = imagesView;
        this.listWithButtonsContainer = listWithButtonsContainer;
        this.topPanel = topPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedImagePickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedImagePickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. It is attached by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.fragment_feed_image_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedImagePickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, so a break reports the first missing one in the
        // order back_btn, camera_btn_bottom, center_buttons, gallery_btn_bottom, images_view,
        // list_with_buttons_container, top_panel.
        missingId: {
            id = Ids.back_btn;
            // The included layout's root is fetched as a plain View, because the nested binding,
            // not this class, decides its type and children.
            View backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }
            // The nested bind runs before any later ID is checked. An exception it throws
            // propagates out of this method unchanged and stops binding.
            BackButtonBinding binding_backBtn = BackButtonBinding.bind(backBtn);

            id = Ids.camera_btn_bottom;
            ClickableImageView cameraBtnBottom = ViewBindings.findChildViewById(rootView, id);
            if (cameraBtnBottom == null) {
                break missingId;
            }

            id = Ids.center_buttons;
            View centerButtons = ViewBindings.findChildViewById(rootView, id);
            if (centerButtons == null) {
                break missingId;
            }
            // This nested bind can throw its own NullPointerException naming a missing child, such
            // as camera_btn. In that case the message refers to that child and not to
            // center_buttons, and the lookups for gallery_btn_bottom onward are never run.
            FeedImagePickerCenterButtonsBinding binding_centerButtons = FeedImagePickerCenterButtonsBinding.bind(centerButtons);

            id = Ids.gallery_btn_bottom;
            ImageView galleryBtnBottom = ViewBindings.findChildViewById(rootView, id);
            if (galleryBtnBottom == null) {
                break missingId;
            }

            id = Ids.images_view;
            RecyclerView imagesView = ViewBindings.findChildViewById(rootView, id);
            if (imagesView == null) {
                break missingId;
            }

            id = Ids.list_with_buttons_container;
            // The container's type comes from the variable, so a view with this ID that is not a
            // ConstraintLayout throws ClassCastException rather than a missing-ID error.
            ConstraintLayout listWithButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (listWithButtonsContainer == null) {
                break missingId;
            }

            id = Ids.top_panel;
            RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            // The two nested bindings are stored instead of the raw views they were built from.
            // Callers reach those views through the nested bindings' own fields.
            return new FeedImagePickerFragmentBinding((ConstraintLayout) rootView, binding_backBtn,
                    cameraBtnBottom, binding_centerButtons, galleryBtnBottom, imagesView,
                    listWithButtonsContainer, topPanel);
        }
        // The message holds the resource name of the ID left in id, which is always an ID of this
        // layout. Failures inside a nested binding throw before this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

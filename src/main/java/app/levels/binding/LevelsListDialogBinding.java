/*
 * Holds typed references to the views of the levels_list_dialog layout, built either by inflating
 * that layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up ten required children by id and throws as soon as one is absent, so a constructed
 * binding has every field set. The loading child is wrapped in its own LoadingLayoutBinding, and
 * the root is held as a ConstraintLayout that getRoot returns.
 */
package app.levels.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import levelslist.res.LevelsListIds;
import levelslist.res.LevelsListLayouts;
import app.ui.binding3.LoadingLayoutBinding;

public final class LevelsListDialogBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final FrameLayout avatarVisibleArea;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView frame;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View listDisabler;

    /**
     * A nested binding rather than a view, so callers reach the loading layout's children through
     * it; bind creates it from the view found under LevelsListIds.loading.
     */
    @NonNull
    public final LoadingLayoutBinding loading;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView titleBackground;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LevelsListDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
            @NonNull FrameLayout avatarLayout, @NonNull FrameLayout avatarVisibleArea,
            @NonNull ImageView closeButton, @NonNull ImageView frame, @NonNull RecyclerView list,
            @NonNull View listDisabler, @NonNull LoadingLayoutBinding loading,
            @NonNull TextView title, @NonNull ImageView titleBackground) {
        this.root = root;
        this.avatar = avatar;
        this.avatarLayout = avatarLayout;
        this.avatarVisibleArea = avatarVisibleArea;
        this.closeButton = closeButton;
        this.frame = frame;
        this.list = list;
        this.listDisabler = listDisabler;
        this.loading = loading;
        this.title = title;
        this.titleBackground = titleBackground;
    }

    /**
     * Narrows ViewBinding's getRoot return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LevelsListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the inflater has no parent to build layout
        // params from and the layout_ attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelsListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: parent only supplies layout params, and attachment is
        // done separately below, so this call returns the inflated root itself rather than the
        // parent.
        View root = inflater.inflate(LevelsListLayouts.levels_list_dialog, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelsListDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // absent view for the error below; lookups stop at the first absent view, so only one id
        // is reported even if several are absent.
        int id = LevelsListIds.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            id = LevelsListIds.avatar_layout;
            FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout != null) {
                id = LevelsListIds.avatarVisibleArea;
                FrameLayout avatarVisibleArea = ViewBindings.findChildViewById(rootView, id);
                if (avatarVisibleArea != null) {
                    id = LevelsListIds.close_btn;
                    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = LevelsListIds.frame;
                        ImageView frame = ViewBindings.findChildViewById(rootView, id);
                        if (frame != null) {
                            id = LevelsListIds.list;
                            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                            if (list != null) {
                                id = LevelsListIds.list_disabler;
                                View listDisabler = ViewBindings.findChildViewById(rootView, id);
                                if (listDisabler != null) {
                                    id = LevelsListIds.loading;
                                    // Found as a plain View and handed to
                                    // LoadingLayoutBinding.bind before the title lookup, so if
                                    // that call throws, the remaining views are never checked.
                                    View loading = ViewBindings.findChildViewById(rootView, id);
                                    if (loading != null) {
                                        LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);
                                        id = LevelsListIds.title;
                                        TextView title = ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = LevelsListIds.title_bg;
                                            ImageView titleBackground = ViewBindings.findChildViewById(rootView, id);
                                            if (titleBackground != null) {
                                                // The cast assumes the root is a ConstraintLayout;
                                                // any other root type throws ClassCastException
                                                // here, after every lookup has succeeded.
                                                return new LevelsListDialogBinding((ConstraintLayout) rootView, avatar, avatarLayout, avatarVisibleArea, closeButton, frame, list, listDisabler, binding_loading, title, titleBackground);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. if title is absent, id still holds
        // LevelsListIds.title and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

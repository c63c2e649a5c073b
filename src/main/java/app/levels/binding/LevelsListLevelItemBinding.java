/*
 * Holds typed references to the six required children of the levels_list_level_item layout, whose
 * root is a CardView. The inflate overloads inflate that layout and pass the root to bind, which
 * finds each child by id in a fixed order and throws on the first one absent, naming its id.
 */
package app.levels.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.RoundedCornerFrameLayout;

import levelslist.res.LevelsListIds;
import levelslist.res.LevelsListLayouts;

public final class LevelsListLevelItemBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView completedIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundedCornerFrameLayout imageContainer;

    @NonNull
    public final TextView level;

    @NonNull
    public final ImageView levelBackground;

    @NonNull
    public final TextView name;

    private LevelsListLevelItemBinding(@NonNull CardView root, @NonNull ImageView completedIcon,
            @NonNull ImageView image, @NonNull RoundedCornerFrameLayout imageContainer,
            @NonNull TextView level, @NonNull ImageView levelBackground, @NonNull TextView name) {
        this.root = root;
        this.completedIcon = completedIcon;
        this.image = image;
        this.imageContainer = imageContainer;
        this.level = level;
        this.levelBackground = levelBackground;
        this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static LevelsListLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelsListLevelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the root returned through the binding is the item
        // itself, whether or not it was added to parent below.
        View root = inflater.inflate(LevelsListLayouts.levels_list_level_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LevelsListLevelItemBinding bind(@NonNull View rootView) {
        // For a root without level_bg, the first four lookups succeed, id is then set to
        // LevelsListIds.level_bg, that lookup returns null, and control falls past every nested if
        // to the throw with that id's name.
        int id = LevelsListIds.completed_icon;
        ImageView completedIcon = ViewBindings.findChildViewById(rootView, id);
        if (completedIcon != null) {
            id = LevelsListIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = LevelsListIds.image_container;
                // findChildViewById is generic, so the type is fixed only by this assignment; if
                // the view under image_container is some other class, bind throws
                // ClassCastException instead of the missing-view error.
                RoundedCornerFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
                if (imageContainer != null) {
                    id = LevelsListIds.level;
                    TextView level = ViewBindings.findChildViewById(rootView, id);
                    if (level != null) {
                        id = LevelsListIds.level_bg;
                        ImageView levelBackground = ViewBindings.findChildViewById(rootView, id);
                        if (levelBackground != null) {
                            id = LevelsListIds.name;
                            TextView name = ViewBindings.findChildViewById(rootView, id);
                            if (name != null) {
                                // The root must be a CardView for this cast; the children are
                                // checked first, so a wrong root type surfaces only after all six
                                // are found.
                                return new LevelsListLevelItemBinding((CardView) rootView, completedIcon, image, imageContainer, level, levelBackground, name);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

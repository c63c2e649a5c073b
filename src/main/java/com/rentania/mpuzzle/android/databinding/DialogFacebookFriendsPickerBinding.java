/*
 * Gives typed access to the views of the dialog_facebook_friends_picker layout, rooted in a
 * RelativeLayout. inflate builds the tree and passes it to bind, which looks up eleven required
 * children by id and three optional ones. A missing required view stops the lookup and raises an
 * exception naming it, while a missing optional view simply leaves its field null. Several
 * required ids come from R classes of other packages rather than the app's own.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogFacebookFriendsPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout chooseAll;

    @NonNull
    public final ImageView chooseAllBtn;

    @NonNull
    public final ImageView clearBtn;

    /**
     * Nullable: bind stores whatever the lookup returns, so callers must check for null before
     * using it.
     */
    @Nullable
    public final ImageView closeButton;

    @NonNull
    public final RelativeLayout content;

    /**
     * Like cornerDecorRight, this is null when the layout in use has no view with this id.
     */
    @Nullable
    public final ImageView cornerDecorLeft;

    @Nullable
    public final ImageView cornerDecorRight;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final RecyclerView friendsView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final EditText searchBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView zoom;

    private DialogFacebookFriendsPickerBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout chooseAll, @NonNull ImageView chooseAllBtn,
            @NonNull ImageView clearBtn, @Nullable ImageView closeButton,
            @NonNull RelativeLayout content, @Nullable ImageView cornerDecorLeft,
            @Nullable ImageView cornerDecorRight, @NonNull Button doneBtn,
            @NonNull RelativeLayout footer, @NonNull RecyclerView friendsView,
            @NonNull LinearLayout header, @NonNull EditText searchBar, @NonNull TextView title,
            @NonNull ImageView zoom) {
        this.rootView = rootView;
        this.chooseAll = chooseAll;
        this.chooseAllBtn = chooseAllBtn;
        this.clearBtn = clearBtn;
        this.closeButton = closeButton;
        this.content = content;
        this.cornerDecorLeft = cornerDecorLeft;
        this.cornerDecorRight = cornerDecorRight;
        this.doneBtn = doneBtn;
        this.footer = footer;
        this.friendsView = friendsView;
        this.header = header;
        this.searchBar = searchBar;
        this.title = title;
        this.zoom = zoom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFacebookFriendsPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree, with nothing added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFacebookFriendsPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only shapes the layout params; attaching happens below and
        // requires parent to be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_facebook_friends_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFacebookFriendsPickerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in a fixed order, so when several required views are missing, only the
        // first in this order is named in the exception.
        missingId: {
            id = R.id.choose_all;
            LinearLayout chooseAll = rootView.findViewById(id);
            if (chooseAll == null) {
                break missingId;
            }

            id = R.id.choose_all_btn;
            ImageView chooseAllBtn = rootView.findViewById(id);
            if (chooseAllBtn == null) {
                break missingId;
            }

            id = R.id.clear_btn;
            ImageView clearBtn = rootView.findViewById(id);
            if (clearBtn == null) {
                break missingId;
            }

            // Optional view, may be absent in some layout variants
            ImageView closeButton = rootView.findViewById(R.id.close_button);

            // content, search_bar, title and zoom take their ids from other packages' R classes;
            // findViewById matches only the integer, so each must equal the id used in this
            // layout.
            id = com.appsflyer.R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // Optional views, may be absent in some layout variants
            ImageView cornerDecorLeft = rootView.findViewById(R.id.corner_decor_left);

            // These optional lookups never write id and never break, so an absent view here cannot
            // trigger the exception and becomes a null field instead.
            ImageView cornerDecorRight = rootView.findViewById(R.id.corner_decor_right);

            id = R.id.done_btn;
            Button doneBtn = rootView.findViewById(id);
            if (doneBtn == null) {
                break missingId;
            }

            id = R.id.footer;
            RelativeLayout footer = rootView.findViewById(id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.friends_view;
            RecyclerView friendsView = rootView.findViewById(id);
            if (friendsView == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.search_bar;
            EditText searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }

            id = butterknife.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = com.evrito.mopub.R.id.zoom;
            ImageView zoom = rootView.findViewById(id);
            if (zoom == null) {
                break missingId;
            }

            // closeButton and the two corner decors may be null here; every other argument passed
            // a null check or is the root itself.
            return new DialogFacebookFriendsPickerBinding((RelativeLayout) rootView, chooseAll,
                    chooseAllBtn, clearBtn, closeButton, content, cornerDecorLeft,
                    cornerDecorRight, doneBtn, footer, friendsView, header, searchBar, title, zoom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only a break reaches this point, with id set to the required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

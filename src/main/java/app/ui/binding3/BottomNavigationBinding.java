/*
 * Binds the bottom navigation bar layout. It exposes five navigation items, four of one item type
 * and a separate shop type, plus the bar container. bind resolves the items in the order daily,
 * feed, goals, my collection, shop. It either returns a binding holding all of them or throws an
 * exception naming the first one not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.navigation.BottomNavigationItem;
import com.rentania.mpuzzle.android.widget.navigation.BottomNavigationItemShop;

public final class BottomNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Not looked up by id: bind sets this to the root view itself, so this field and getRoot()
     * return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout navigationLayout;

    @NonNull
    public final BottomNavigationItem dailyItem;

    @NonNull
    public final BottomNavigationItem feedItem;

    @NonNull
    public final BottomNavigationItem goalsItem;

    @NonNull
    public final BottomNavigationItem myCollectionItem;

    @NonNull
    public final BottomNavigationItemShop shopItem;

    private BottomNavigationBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout navigationLayout,
            @NonNull BottomNavigationItem dailyItem,
            @NonNull BottomNavigationItem feedItem,
            @NonNull BottomNavigationItem goalsItem,
            @NonNull BottomNavigationItem myCollectionItem,
            @NonNull BottomNavigationItemShop shopItem) {
        this.rootLayout = rootLayout;
        this.navigationLayout = navigationLayout;
        this.dailyItem = dailyItem;
        this.feedItem = feedItem;
        this.goalsItem = goalsItem;
        this.myCollectionItem = myCollectionItem;
        this.shopItem = shopItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.package_selector_bottom_navigation;

        // The inflater is never told to attach, so it returns the inflated root itself. Attaching
        // is done afterwards with addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException here, ahead of the missing-view checks.
            LinearLayout navigationLayout = (LinearLayout) rootView;
            id = AppResourceIds.navigation_item_daily;
            // findChildViewById searches the root's descendants for the id and yields null when
            // none matches. A null falls through to break missingId with id still naming this
            // item.
            BottomNavigationItem dailyItem = ViewBindings.findChildViewById(rootView, id);
            if (dailyItem != null) {
                id = AppResourceIds.navigation_item_feed;
                BottomNavigationItem feedItem = ViewBindings.findChildViewById(rootView, id);
                if (feedItem != null) {
                    id = AppResourceIds.navigation_item_goals;
                    BottomNavigationItem goalsItem = ViewBindings.findChildViewById(rootView, id);
                    if (goalsItem != null) {
                        id = AppResourceIds.navigation_item_my_collection;
                        BottomNavigationItem myCollectionItem = ViewBindings.findChildViewById(rootView, id);
                        if (myCollectionItem != null) {
                            id = AppResourceIds.navigation_item_shop;
                            // findChildViewById is generic, so a view with this id that is not a
                            // BottomNavigationItemShop fails with ClassCastException on this
                            // assignment.
                            BottomNavigationItemShop shopItem = ViewBindings.findChildViewById(rootView, id);
                            if (shopItem != null) {
                                return new BottomNavigationBinding((LinearLayout) rootView, navigationLayout, dailyItem, feedItem, goalsItem, myCollectionItem, shopItem);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The numeric id is converted to its resource name for the message, so a missing feed item
        // reports the name of navigation_item_feed rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a bottom navigation layout whose root is a LinearLayout and exposes its five navigation
 * items as fields. bind casts the given view to LinearLayout and then looks up the daily, feed,
 * goals, collection and shop items in that fixed order. It throws NullPointerException naming the
 * first item it cannot find. The same root object is stored as both rootView and rootLayout, so
 * getRoot and rootLayout return one instance.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.widget.navigation.BottomNavigationItem;
import com.rentania.mpuzzle.android.widget.navigation.BottomNavigationItemShop;
import androidx.viewbinding.ViewBindings;

public final class BottomNavigationBinding implements RootViewHolder {


    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BottomNavigationItem dailyItem;

    @NonNull
    public final BottomNavigationItem goalsItem;

    @NonNull
    public final BottomNavigationItem feedItem;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final BottomNavigationItem collectionItem;

    @NonNull
    public final BottomNavigationItemShop shopItem;

    /**
     * The arguments come in the order root, layout, daily, feed, goals, collection, shop, which
     * differs from the order the fields are declared in, so callers must match this order.
     */
    private BottomNavigationBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, 
        @NonNull BottomNavigationItem bottomNavigationItem, @NonNull BottomNavigationItem bottomNavigationItem2, 
        @NonNull BottomNavigationItem bottomNavigationItem3, @NonNull BottomNavigationItem bottomNavigationItem4, 
        @NonNull BottomNavigationItemShop bottomNavigationItemShop) {
        this.rootView = linearLayout;
        this.rootLayout = linearLayout2;
        this.dailyItem = bottomNavigationItem;
        this.feedItem = bottomNavigationItem2;
        this.goalsItem = bottomNavigationItem3;
        this.collectionItem = bottomNavigationItem4;
        this.shopItem = bottomNavigationItemShop;
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View view) {
        // The cast throws ClassCastException for a view that is not a LinearLayout, before any
        // child is looked up.
        LinearLayout linearLayout = (LinearLayout) view;
        // Holds the id of the view being looked up, reported if it is missing
        int id = CardIds.navigation_item_daily;
        // A null result skips every later lookup, because each further search is nested inside the
        // previous success.
        BottomNavigationItem bottomNavigationItem = (BottomNavigationItem) ViewBindings.findChildViewById(view, id);
        if (bottomNavigationItem != null) {
            id = CardIds.navigation_item_feed;
            BottomNavigationItem bottomNavigationItem2 = (BottomNavigationItem) ViewBindings.findChildViewById(view, id);
            if (bottomNavigationItem2 != null) {
                id = CardIds.navigation_item_goals;
                BottomNavigationItem bottomNavigationItem3 = (BottomNavigationItem) ViewBindings.findChildViewById(view, id);
                if (bottomNavigationItem3 != null) {
                    id = CardIds.navigation_item_my_collection;
                    BottomNavigationItem bottomNavigationItem4 = (BottomNavigationItem) ViewBindings.findChildViewById(view, id);
                    if (bottomNavigationItem4 != null) {
                        id = CardIds.navigation_item_shop;
                        BottomNavigationItemShop bottomNavigationItemShop = (BottomNavigationItemShop) ViewBindings.findChildViewById(view, id);
                        if (bottomNavigationItemShop != null) {
                            // The same root is passed twice, so rootView and rootLayout refer to
                            // one object.
                            return new BottomNavigationBinding(linearLayout, linearLayout, bottomNavigationItem, bottomNavigationItem2, bottomNavigationItem3, bottomNavigationItem4, bottomNavigationItemShop);
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing child; for
        // example, if the feed item is absent, the message names navigation_item_feed and goals,
        // collection and shop are never searched.
        String string = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

}

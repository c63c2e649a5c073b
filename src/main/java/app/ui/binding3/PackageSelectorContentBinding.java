/*
 * Binds the package selector content layout, which mixes required views with optional ones that
 * can be null. bind requires both icon tables, the icons holder and the holder group, and throws
 * naming the first of these that is missing. Optional lookups are stored as found, null included,
 * and contentLayout is the root itself rather than a looked-up child. Callers must null-check
 * every @Nullable field before using it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.TableView;

public final class PackageSelectorContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final Group iconsHolderBgGroup;

    @NonNull
    public final TableView bigIconsTableA;

    @NonNull
    public final TableView bigIconsTableB;

    @NonNull
    public final View bigIconsHolder;

    @Nullable
    public final ImageView bigIconsHolderBg;

    @NonNull
    public final Group bigIconsHolderGroup;

    @Nullable
    public final ScrollView bigIconsScroller;

    @Nullable
    public final ImageView bottomShadow;

    @Nullable
    public final Guideline contentBottomGuide;

    /**
     * The same object as rootView: bind assigns it by casting the root, not by looking up an id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @Nullable
    public final ImageView topShadow;

    private PackageSelectorContentBinding(
            @NonNull ConstraintLayout rootView,
            @Nullable Group iconsHolderBgGroup,
            @NonNull TableView bigIconsTableA,
            @NonNull TableView bigIconsTableB,
            @NonNull View bigIconsHolder,
            @Nullable ImageView bigIconsHolderBg,
            @NonNull Group bigIconsHolderGroup,
            @Nullable ScrollView bigIconsScroller,
            @Nullable ImageView bottomShadow,
            @Nullable Guideline contentBottomGuide,
            @NonNull ConstraintLayout contentLayout,
            @Nullable ImageView topShadow) {
        this.rootView = rootView;
        this.iconsHolderBgGroup = iconsHolderBgGroup;
        this.bigIconsTableA = bigIconsTableA;
        this.bigIconsTableB = bigIconsTableB;
        this.bigIconsHolder = bigIconsHolder;
        this.bigIconsHolderBg = bigIconsHolderBg;
        this.bigIconsHolderGroup = bigIconsHolderGroup;
        this.bigIconsScroller = bigIconsScroller;
        this.bottomShadow = bottomShadow;
        this.contentBottomGuide = contentBottomGuide;
        this.contentLayout = contentLayout;
        this.topShadow = topShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageSelectorContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageSelectorContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int resource = ViewIdResources.package_selector_content;

        // The inflater is not asked to attach, so it returns the layout root that bind casts.
        // Attaching is done afterwards with addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageSelectorContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Views marked @Nullable exist only in some layout variants and are not checked.
            id = AppResourceIds.bi_icons_holder_bg_group;
            // The result is kept even when null. id is overwritten on the next line, so an absent
            // group never appears in an exception message.
            Group iconsHolderBgGroup = ViewBindings.findChildViewById(rootView, id);
            id = AppResourceIds.big_icons_a;
            TableView bigIconsTableA = ViewBindings.findChildViewById(rootView, id);
            // First required check. If this table is missing, id still equals big_icons_a and the
            // exception names it.
            if (bigIconsTableA != null) {
                id = AppResourceIds.big_icons_b;
                TableView bigIconsTableB = ViewBindings.findChildViewById(rootView, id);
                if (bigIconsTableB != null) {
                    id = AppResourceIds.big_icons_holder;
                    View bigIconsHolder = ViewBindings.findChildViewById(rootView, id);
                    if (bigIconsHolder != null) {
                        id = AppResourceIds.big_icons_holder_bg;
                        // An optional image is looked up between two required checks. id is
                        // reassigned on the next line before any break can happen, so a missing
                        // holder background does not change which id is reported.
                        ImageView bigIconsHolderBg = ViewBindings.findChildViewById(rootView, id);
                        id = AppResourceIds.big_icons_holder_group;
                        Group bigIconsHolderGroup = ViewBindings.findChildViewById(rootView, id);
                        // Last required check. Once the group is found, every remaining lookup is
                        // optional, so the method returns from this branch without reaching the
                        // break.
                        if (bigIconsHolderGroup != null) {
                            id = AppResourceIds.big_icons_holder_scroller;
                            ScrollView bigIconsScroller = ViewBindings.findChildViewById(rootView, id);
                            id = AppResourceIds.bottom_shadow;
                            ImageView bottomShadow = ViewBindings.findChildViewById(rootView, id);
                            id = AppResourceIds.content_bottom;
                            Guideline contentBottomGuide = ViewBindings.findChildViewById(rootView, id);
                            // A cast rather than a lookup: a root that is not a ConstraintLayout
                            // throws ClassCastException here, before the return's own cast.
                            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                            id = AppResourceIds.top_shadow;
                            ImageView topShadow = ViewBindings.findChildViewById(rootView, id);
                            return new PackageSelectorContentBinding((ConstraintLayout) rootView, iconsHolderBgGroup, bigIconsTableA, bigIconsTableB, bigIconsHolder, bigIconsHolderBg, bigIconsHolderGroup, bigIconsScroller, bottomShadow, contentBottomGuide, contentLayout, topShadow);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only from the break, that is, when one of the four required lookups returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the arrow_of_luck layout in a ViewBinding that holds its root ConstraintLayout and four
 * required children: a background View, an items LinearLayout, a CardView frame and a pointer
 * ImageView. Both inflate overloads end in bind, which looks up each child by id and builds the
 * binding only when all four are found, so no field is ever null.
 */
package app.ui.brilalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinetix.res.BrineTixIds;
import brinetix.res.BrineTixLayouts;

/**
 * Inflation always passes false to the inflater, so the parent only supplies layout params and
 * attaching is left to addView; with attachToParent true, parent must therefore be non-null. In
 * bind, lookups run in the order bg, items_container, items_frame, pointer, and the labeled block
 * is left at the first null. For example, with items_frame missing, id becomes items_frame,
 * pointer is never searched, and a NullPointerException names that resource. The root must itself
 * be a ConstraintLayout or the cast throws ClassCastException.
 */
public final class BrilaLorBinding implements ViewBinding { @NonNull private final ConstraintLayout root; @NonNull public final View background; @NonNull public final LinearLayout itemsContainer; @NonNull public final CardView itemsFrame; @NonNull public final ImageView pointer; private BrilaLorBinding(@NonNull ConstraintLayout root, @NonNull View background, @NonNull LinearLayout itemsContainer, @NonNull CardView itemsFrame, @NonNull ImageView pointer) { this.root = root; this.background = background; this.itemsContainer = itemsContainer; this.itemsFrame = itemsFrame; this.pointer = pointer; } @Override @NonNull public ConstraintLayout getRoot() { return root; } @NonNull public static BrilaLorBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); } @NonNull public static BrilaLorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(BrineTixLayouts.arrow_of_luck, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } @NonNull public static BrilaLorBinding bind(@NonNull View rootView) { /* id holds the first required child view that is missing */ int id; missingId: { View background; if ((background = ViewBindings.findChildViewById(rootView, BrineTixIds.bg)) == null) { id = BrineTixIds.bg; break missingId; } LinearLayout itemsContainer; if ((itemsContainer = ViewBindings.findChildViewById(rootView, BrineTixIds.items_container)) == null) { id = BrineTixIds.items_container; break missingId; } CardView itemsFrame; if ((itemsFrame = ViewBindings.findChildViewById(rootView, BrineTixIds.items_frame)) == null) { id = BrineTixIds.items_frame; break missingId; } ImageView pointer; if ((pointer = ViewBindings.findChildViewById(rootView, BrineTixIds.pointer)) == null) { id = BrineTixIds.pointer; break missingId; } return new BrilaLorBinding((ConstraintLayout) rootView, background, itemsContainer, itemsFrame, pointer); } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }

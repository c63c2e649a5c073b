/*
 * Binds the arrow_of_luck_item layout, a ConstraintLayout root holding two required children: an
 * icon ImageView and a MultiplierLabel. The inflate overloads inflate without attaching,
 * optionally add the root to parent, then hand it to bind, which either builds the binding or
 * throws.
 */
package app.ui.brilalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.MultiplierLabel;

import brinetix.res.BrineTixIds;
import brinetix.res.BrineTixLayouts;

/**
 * bind checks icon before icon_multiplier and stops at the first id for which findChildViewById
 * returns null, so if both are absent only icon is named in the NullPointerException. The root
 * must be a ConstraintLayout for the cast to succeed. With attachToParent true, parent must not be
 * null, since addView is called on it.
 */
public final class BrilaLorItemBinding implements ViewBinding { @NonNull private final ConstraintLayout root; @NonNull public final ImageView icon; @NonNull public final MultiplierLabel iconMultiplier; private BrilaLorItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull MultiplierLabel iconMultiplier) { this.root = root; this.icon = icon; this.iconMultiplier = iconMultiplier; } @Override @NonNull public ConstraintLayout getRoot() { return root; } @NonNull public static BrilaLorItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); } @NonNull public static BrilaLorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(BrineTixLayouts.arrow_of_luck_item, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } @NonNull public static BrilaLorItemBinding bind(@NonNull View rootView) { /* id holds the first required child view that is missing */ int id; missingId: { ImageView icon; if ((icon = ViewBindings.findChildViewById(rootView, BrineTixIds.icon)) == null) { id = BrineTixIds.icon; break missingId; } MultiplierLabel iconMultiplier; if ((iconMultiplier = ViewBindings.findChildViewById(rootView, BrineTixIds.icon_multiplier)) == null) { id = BrineTixIds.icon_multiplier; break missingId; } return new BrilaLorItemBinding((ConstraintLayout) rootView, icon, iconMultiplier); } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }

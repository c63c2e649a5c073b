package app.ui.brilalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.MultiplierLabel;

import brinetix.res.BrineTixIds;
import brinetix.res.BrineTixLayouts;

/**
 * Holds the views of arrow_of_luck_get_reward_btn: the reward icon, its frame, its MultiplierLabel
 * and the value text. Passing parent to the inflater still lets the root's layout params be built
 * for that parent, while attaching is left to addView. BrineTixDialogBinding binds an included
 * copy of this layout through bind, so a child missing here makes the whole dialog bind throw.
 * Lookups run in field order, and only the first missing id is named in the exception.
 */
public final class GetRewardButtonBinding implements ViewBinding { @NonNull private final LinearLayout root; @NonNull public final ImageView rewardIcon; @NonNull public final FrameLayout rewardIconFrame; @NonNull public final MultiplierLabel rewardIconMultiplier; @NonNull public final TextView rewardValue; private GetRewardButtonBinding(@NonNull LinearLayout root, @NonNull ImageView rewardIcon, @NonNull FrameLayout rewardIconFrame, @NonNull MultiplierLabel rewardIconMultiplier, @NonNull TextView rewardValue) { this.root = root; this.rewardIcon = rewardIcon; this.rewardIconFrame = rewardIconFrame; this.rewardIconMultiplier = rewardIconMultiplier; this.rewardValue = rewardValue; } @Override @NonNull public LinearLayout getRoot() { return root; } @NonNull public static GetRewardButtonBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); } @NonNull public static GetRewardButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) { View root = inflater.inflate(BrineTixLayouts.arrow_of_luck_get_reward_btn, parent, false); if (attachToParent) { parent.addView(root); } return bind(root); } @NonNull public static GetRewardButtonBinding bind(@NonNull View rootView) { /* id holds the first required child view that is missing */ int id; missingId: { ImageView rewardIcon; if ((rewardIcon = ViewBindings.findChildViewById(rootView, BrineTixIds.reward_icon)) == null) { id = BrineTixIds.reward_icon; break missingId; } FrameLayout rewardIconFrame; if ((rewardIconFrame = ViewBindings.findChildViewById(rootView, BrineTixIds.reward_icon_frame)) == null) { id = BrineTixIds.reward_icon_frame; break missingId; } MultiplierLabel rewardIconMultiplier; if ((rewardIconMultiplier = ViewBindings.findChildViewById(rootView, BrineTixIds.reward_icon_multiplier)) == null) { id = BrineTixIds.reward_icon_multiplier; break missingId; } TextView rewardValue; if ((rewardValue = ViewBindings.findChildViewById(rootView, BrineTixIds.reward_value)) == null) { id = BrineTixIds.reward_value; break missingId; } return new GetRewardButtonBinding((LinearLayout) rootView, rewardIcon, rewardIconFrame, rewardIconMultiplier, rewardValue); } String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId)); } }

/*
 * Binds the views of the recipe-complete dialog layout into typed, non-null fields. bind looks up
 * each required child by id in a fixed order and stops at the first one missing, throwing with
 * that id's resource name. The loading area is found as a plain view and wrapped in its own nested
 * LoadingLayoutBinding. inflate builds the layout, optionally attaches it, then hands the root to
 * bind; getRoot returns the root stored there.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;

public final class RecipeEventCompleteDialogBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;
	@NonNull
	public final ImageView background;

	@NonNull
	public final ImageView boxImage;

	@NonNull
	public final FrameLayout buttonLayout;

	@NonNull
	public final Button getRewardButton;

	@NonNull
	public final ImageView iconBlocked;

	@NonNull
	public final ImageView iconUnblocked;

	/**
	 * A nested binding, not a view; its root is the view found under loading_layout.
	 */
	@NonNull
	public final LoadingLayoutBinding loadingLayout;

	@NonNull
	public final TextView message;

	@NonNull
	public final ImageView shine;

	@NonNull
	public final ImageView sparks;

	@NonNull
	public final TextView title;

	@NonNull
	public final ImageView titleBackground;

	private RecipeEventCompleteDialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView background, @NonNull final ImageView boxImage, @NonNull final FrameLayout buttonLayout, @NonNull final Button getRewardButton, @NonNull final ImageView iconBlocked, @NonNull final ImageView iconUnblocked, @NonNull final LoadingLayoutBinding loadingLayout, @NonNull final TextView message, @NonNull final ImageView shine, @NonNull final ImageView sparks, @NonNull final TextView title, @NonNull final ImageView titleBackground) {
		this.rootView = rootView;
		this.background = background;
		this.boxImage = boxImage;
		this.buttonLayout = buttonLayout;
		this.getRewardButton = getRewardButton;
		this.iconBlocked = iconBlocked;
		this.iconUnblocked = iconUnblocked;
		this.loadingLayout = loadingLayout;
		this.message = message;
		this.shine = shine;
		this.sparks = sparks;
		this.title = title;
		this.titleBackground = titleBackground;
	}

	@NonNull
	public static RecipeEventCompleteDialogBinding bind(@NonNull final View rootView) {
		// id always holds the id being searched, so when a lookup returns null the message at the
		// end names that view; for example a missing shine view leaves id as ViewIdRes.shine.
		int id = ViewIdRes.bg;
		final ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (background != null) {
			id = ViewIdRes.box_img;
			final ImageView boxImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (boxImage != null) {
				id = ViewIdRes.button_layout;
				final FrameLayout buttonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
				if (buttonLayout != null) {
					id = ViewIdRes.get_reward_btn;
					final Button getRewardButton = (Button) ViewBindings.findChildViewById(rootView, id);
					if (getRewardButton != null) {
						id = ViewIdRes.iconBlocked;
						final ImageView iconBlocked = (ImageView) ViewBindings.findChildViewById(rootView, id);
						if (iconBlocked != null) {
							id = ViewIdRes.iconUnblocked;
							final ImageView iconUnblocked = (ImageView) ViewBindings.findChildViewById(rootView, id);
							if (iconUnblocked != null) {
								id = ViewIdRes.loading_layout;
								// Fetched as a plain View and wrapped before the next lookup runs.
								final View loadingLayout = ViewBindings.findChildViewById(rootView, id);
								if (loadingLayout != null) {
									final LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);
									id = ViewIdRes.message;
									final TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
									if (message != null) {
										id = ViewIdRes.shine;
										final ImageView shine = (ImageView) ViewBindings.findChildViewById(rootView, id);
										if (shine != null) {
											id = ViewIdRes.sparks;
											final ImageView sparks = (ImageView) ViewBindings.findChildViewById(rootView, id);
											if (sparks != null) {
												id = ViewIdRes.title;
												final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
												if (title != null) {
													id = ViewIdRes.title_bg;
													final ImageView titleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
													if (titleBackground != null) {
														// Reached only when all twelve lookups succeed; the
														// cast throws ClassCastException if the root is not
														// a ConstraintLayout.
														return new RecipeEventCompleteDialogBinding((ConstraintLayout) rootView, background, boxImage, buttonLayout, getRewardButton, iconBlocked, iconUnblocked, binding_loadingLayout, message, shine, sparks, title, titleBackground);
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
			}
		}
		// Builds the message from the resource name of the first missing id, e.g. "Missing
		// required view with ID: " followed by that name.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static RecipeEventCompleteDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
		// Inflates without attaching, so the parent only supplies layout params; when
		// attachToParent is true the parent must be non-null, since addView is then called on it.
		final View root = inflater.inflate(RecipeEventDialogIds.recipe_event_complete_recipe_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}

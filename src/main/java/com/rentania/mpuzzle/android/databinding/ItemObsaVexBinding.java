/*
 * Binds the item_super_mission layout to typed fields so callers reach its ten child views without
 * repeated lookups. Either inflate overload creates the view tree and hands its root to bind. bind
 * finds each child by id, stops at the first one absent and throws an exception naming it, and
 * otherwise builds the binding around the root. The binding keeps only the final references it is
 * given.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.gp.R;

public final class ItemObsaVexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final Space chestBgAnchor;

  @NonNull
  public final TextView completedCounter;

  @NonNull
  public final TextView counterDelimiter;

  @NonNull
  public final FloatProgressBar progress;

  @NonNull
  public final ImageView progressBg;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final View progressShine;

  @NonNull
  public final TextView targetCounter;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private ItemObsaVexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chest,
      @NonNull Space chestBgAnchor, @NonNull TextView completedCounter,
      @NonNull TextView counterDelimiter, @NonNull FloatProgressBar progress,
      @NonNull ImageView progressBg, @NonNull ConstraintLayout progressContainer,
      @NonNull View progressShine, @NonNull TextView targetCounter, @NonNull TextView title) {
    this.rootView = rootView;
    this.chest = chest;
    this.chestBgAnchor = chestBgAnchor;
    this.completedCounter = completedCounter;
    this.counterDelimiter = counterDelimiter;
    this.progress = progress;
    this.progressBg = progressBg;
    this.progressContainer = progressContainer;
    this.progressShine = progressShine;
    this.targetCounter = targetCounter;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObsaVexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObsaVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_super_mission, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must not be null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObsaVexBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the missing view,
    // and later views are never searched. If completed_counter is absent, chest and
    // chest_bg_anchor are found, the block exits with id holding completed_counter's id, and the
    // message names that resource.
    missingId: {
      id = R.id.chest;
      ImageView chest = (ImageView) rootView.findViewById(id);
      if (chest == null) {
        break missingId;
      }

      id = R.id.chest_bg_anchor;
      Space chestBgAnchor = (Space) rootView.findViewById(id);
      if (chestBgAnchor == null) {
        break missingId;
      }

      id = R.id.completed_counter;
      TextView completedCounter = (TextView) rootView.findViewById(id);
      if (completedCounter == null) {
        break missingId;
      }

      id = R.id.counter_delimiter;
      TextView counterDelimiter = (TextView) rootView.findViewById(id);
      if (counterDelimiter == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.progress;
      FloatProgressBar progress = (FloatProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      ImageView progressBg = (ImageView) rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ConstraintLayout progressContainer = (ConstraintLayout) rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_shine;
      View progressShine = rootView.findViewById(id);
      if (progressShine == null) {
        break missingId;
      }

      id = R.id.target_counter;
      TextView targetCounter = (TextView) rootView.findViewById(id);
      if (targetCounter == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemObsaVexBinding((ConstraintLayout) rootView, chest, chestBgAnchor,
          completedCounter, counterDelimiter, progress, progressBg, progressContainer, progressShine,
          targetCounter, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

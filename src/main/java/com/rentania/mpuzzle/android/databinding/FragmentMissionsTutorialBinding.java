/*
 * Wraps the missions tutorial layout, whose root is a ConstraintLayout, and exposes its nine
 * required child views as final fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and either returns a filled holder or throws an exception
 * that names the first id it could not find. Callers reach the root view through getRoot.
 */
package com.rentania.mpuzzle.android.databinding;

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

import com.rentania.mpuzzle.gp.R;

public final class FragmentMissionsTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button begin;

  @NonNull
  public final ImageView chest;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout contentWithTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView pinkLight;

  @NonNull
  public final ImageView shine;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final TextView title;

  private FragmentMissionsTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button begin,
      @NonNull ImageView chest, @NonNull ConstraintLayout content,
      @NonNull FrameLayout contentWithTitle, @NonNull TextView description,
      @NonNull ImageView pinkLight, @NonNull ImageView shine, @NonNull ImageView stars,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.begin = begin;
    this.chest = chest;
    this.content = content;
    this.contentWithTitle = contentWithTitle;
    this.description = description;
    this.pinkLight = pinkLight;
    this.shine = shine;
    this.stars = stars;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no parent layout params until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root, and the addView below is the only place attachment happens. A true attachToParent
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_missions_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsTutorialBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id in the shared variable before searching, so a break out of this
    // labeled block leaves id naming the view that was not found. Checks run in field order, so
    // when several views are absent only the first is reported.
    missingId: {
      id = R.id.begin;
      Button begin = rootView.findViewById(id);
      if (begin == null) {
        break missingId;
      }

      id = R.id.chest;
      ImageView chest = rootView.findViewById(id);
      if (chest == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_with_title;
      FrameLayout contentWithTitle = rootView.findViewById(id);
      if (contentWithTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pink_light;
      ImageView pinkLight = rootView.findViewById(id);
      if (pinkLight == null) {
        break missingId;
      }

      id = R.id.shine;
      ImageView shine = rootView.findViewById(id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = rootView.findViewById(id);
      if (stars == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's ConstraintLayout root; any other root
      // type raises ClassCastException here rather than the missing-view error.
      return new FragmentMissionsTutorialBinding((ConstraintLayout) rootView, begin, chest, content,
          contentWithTitle, description, pinkLight, shine, stars, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, an
    // absent chest view gives a message ending in id/chest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the push_layout views: a background image, an icon, a text and a title, held together with
 * the RelativeLayout root. The one-argument inflate passes no parent. The three-argument form
 * inflates without attaching and adds the root to parent only when attachToParent is true. bind
 * checks each of the four ids in turn and throws on the first one that is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

/**
 * The binding class for the layout file {@code push_layout.xml}.
 */

public final class PushLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pushBackground;

  @NonNull
  public final ImageView pushIcon;

  @NonNull
  public final TextView pushText;

  @NonNull
  public final TextView pushTitle;

  private PushLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pushBackground,
      @NonNull ImageView pushIcon, @NonNull TextView pushText, @NonNull TextView pushTitle) {
    this.rootView = rootView;
    this.pushBackground = pushBackground;
    this.pushIcon = pushIcon;
    this.pushText = pushText;
    this.pushTitle = pushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this step. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported. With both push_icon and push_text
    // missing, only push_icon is named, because the block is left at its first failure.
    missingId: {
      id = R.id.push_background;
      ImageView pushBackground = rootView.findViewById(id);
      if (pushBackground == null) {
        break missingId;
      }

      id = R.id.push_icon;
      ImageView pushIcon = rootView.findViewById(id);
      if (pushIcon == null) {
        break missingId;
      }

      id = R.id.push_text;
      TextView pushText = rootView.findViewById(id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.push_title;
      TextView pushTitle = rootView.findViewById(id);
      if (pushTitle == null) {
        break missingId;
      }

      // The root passed in must itself be a RelativeLayout, or the cast throws.
      return new PushLayoutBinding((RelativeLayout) rootView, pushBackground, pushIcon, pushText,
          pushTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

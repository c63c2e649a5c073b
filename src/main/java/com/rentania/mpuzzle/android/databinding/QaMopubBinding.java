/*
 * Binds the three views of the qa_mopub layout, two checkboxes and a button, to final fields.
 * inflate attaches the layout to a given parent and hands that parent to bind. bind checks each id
 * in turn and throws on the first one that is absent, so a constructed instance has all three
 * references set.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class QaMopubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox exactNotifications;

  @NonNull
  public final Button facebookLogout;

  @NonNull
  public final AppCompatCheckBox forceMopubTestConfig;

  private QaMopubBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox exactNotifications, @NonNull Button facebookLogout,
      @NonNull AppCompatCheckBox forceMopubTestConfig) {
    // rootView is whatever bind received; when the binding comes from inflate, it is the parent
    // container.
    this.rootView = rootView;
    this.exactNotifications = exactNotifications;
    this.facebookLogout = facebookLogout;
    this.forceMopubTestConfig = forceMopubTestConfig;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the views included in {@code R.layout.qa_mopub} into the given {@code parent}.
   */
  @NonNull
  public static QaMopubBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's views become children of parent, so parent is both the view that bind searches
    // and the one getRoot returns.
    inflater.inflate(R.layout.qa_mopub, parent);
    return QaMopubBinding.bind(parent);
  }

  /**
   * Binds the views in the given view hierarchy to a new instance of {@code
   * QaMopubBinding}.
   *
   * @throws NullPointerException if any of the required views can't be found in {@code rootView}
   */
  @NonNull
  public static QaMopubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If exactNotifications is missing, neither of the other two ids is looked up, and the
      // exception reports only this one.
      AppCompatCheckBox exactNotifications = rootView.findViewById(R.id.exactNotifications);
      if (exactNotifications == null) {
        id = R.id.exactNotifications;
        break missingId;
      }

      // A view with this id that is not a Button fails with ClassCastException on this assignment,
      // not with the missing-view exception.
      Button facebookLogout = rootView.findViewById(R.id.facebook_logout);
      if (facebookLogout == null) {
        id = R.id.facebook_logout;
        break missingId;
      }

      AppCompatCheckBox forceMopubTestConfig = rootView.findViewById(R.id.force_mopub_test_config);
      if (forceMopubTestConfig == null) {
        id = R.id.force_mopub_test_config;
        break missingId;
      }

      return new QaMopubBinding(rootView, exactNotifications, facebookLogout, forceMopubTestConfig);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the exception
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to three views of layout LayoutIds.qa_mopub: two AppCompatCheckBox and one
 * Button. inflate adds the layout's views to a caller's parent and passes that parent to bind.
 * bind looks up each view by id under the root, stops at the first null, and passes the found
 * views to the private constructor. A missing view ends in a NullPointerException that names its
 * resource.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MopubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox exactNotifications;

  @NonNull
  public final Button facebookLogout;

  @NonNull
  public final AppCompatCheckBox forceMopubTestConfig;

  private MopubBinding(@NonNull View rootView, @NonNull AppCompatCheckBox exactNotifications,
      @NonNull Button facebookLogout, @NonNull AppCompatCheckBox forceMopubTestConfig) {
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

  @NonNull
  public static MopubBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, inflate attaches the new views to parent, so parent itself becomes
    // the root that getRoot returns.
    inflater.inflate(LayoutIds.qa_mopub, parent);
    return bind(parent);
  }

  @NonNull
  public static MopubBinding bind(@NonNull View rootView) {
    // On the first missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = ViewIds.exactNotifications;
      // findChildViewById is generic, so a view with this id but of another class fails on this
      // assignment with ClassCastException, not at the null check.
      AppCompatCheckBox exactNotifications = ViewBindings.findChildViewById(rootView, id);
      if (exactNotifications == null) {
        break missingId;
      }

      id = ViewIds.facebook_logout;
      Button facebookLogout = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogout == null) {
        break missingId;
      }

      id = ViewIds.force_mopub_test_config;
      AppCompatCheckBox forceMopubTestConfig = ViewBindings.findChildViewById(rootView, id);
      if (forceMopubTestConfig == null) {
        break missingId;
      }

      return new MopubBinding(rootView, exactNotifications, facebookLogout, forceMopubTestConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

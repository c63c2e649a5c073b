/*
 * Holds typed references to the views of the fragment_qa layout, whose root must be a FrameLayout,
 * plus a nested LoadingLayoutBinding for the included loading view. Unlike the section bindings,
 * inflate here creates a fresh view tree and binds that tree's root, attaching it to a parent only
 * on request. bind checks four ids in order and throws a NullPointerException naming the first one
 * not found.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;
import app.ui.binding3.LoadingLayoutBinding;

public final class QaFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addSeasonPointsBtn;

  @NonNull
  public final Button crashBtn;

  /**
   * Wraps the view found under the loading id; it is built inside bind before the send_logs_file
   * lookup runs.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final Button sendLogsFile;

  private QaFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button addSeasonPointsBtn,
      @NonNull Button crashBtn, @NonNull LoadingLayoutBinding loading,
      @NonNull Button sendLogsFile) {
    this.rootView = rootView;
    this.addSeasonPointsBtn = addSeasonPointsBtn;
    this.crashBtn = crashBtn;
    this.loading = loading;
    this.sendLogsFile = sendLogsFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false and addView below does the attaching, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.add_season_points_btn;
      Button addSeasonPointsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSeasonPointsBtn == null) {
        break missingId;
      }

      id = ViewIds.crash_btn;
      Button crashBtn = ViewBindings.findChildViewById(rootView, id);
      if (crashBtn == null) {
        break missingId;
      }

      id = ViewIds.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = ViewIds.send_logs_file;
      Button sendLogsFile = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsFile == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; it runs only after all four lookups
      // have succeeded.
      return new QaFragmentBinding((FrameLayout) rootView, addSeasonPointsBtn, crashBtn,
          binding_loading, sendLogsFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

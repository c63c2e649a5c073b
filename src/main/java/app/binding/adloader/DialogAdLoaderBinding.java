/*
 * Wraps the ad loader dialog layout in a ViewBinding that holds typed references to its root
 * ConstraintLayout and eight child views. The two inflate overloads build the view hierarchy from
 * AdDialogLayouts.dialog_ad_loader and hand the root to bind. bind looks up each child by its
 * AdViewIds id, then either returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. Callers read the public fields after construction, and
 * getRoot returns the view to place in the dialog.
 */
package app.binding.adloader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.resources.AdDialogLayouts;
import ads.resources.AdViewIds;

import com.rentania.mpuzzle.android.widget.ChamomileIndicator;

public final class DialogAdLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ChamomileIndicator chamomileIndicator;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout contentFail;

  @NonNull
  public final LinearLayout contentLoader;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private DialogAdLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull ChamomileIndicator chamomileIndicator, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout contentFail, @NonNull LinearLayout contentLoader,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.chamomileIndicator = chamomileIndicator;
    this.contentContainer = contentContainer;
    this.contentFail = contentFail;
    this.contentLoader = contentLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching with false lets the inflater build layout params for the root
    // from the parent while still returning the root itself rather than the parent; attaching is
    // then done by hand below. With attachToParent true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(AdDialogLayouts.dialog_ad_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so after the block id names
    // the first view that was not found, in declaration order. For example, if btn_cancel is
    // absent the lookups stop there and the message names btn_cancel, even if later views are also
    // missing.
    missingId: {
      id = AdViewIds.bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = AdViewIds.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = AdViewIds.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = AdViewIds.chamomile_indicator;
      ChamomileIndicator chamomileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chamomileIndicator == null) {
        break missingId;
      }

      id = AdViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AdViewIds.content_fail;
      LinearLayout contentFail = ViewBindings.findChildViewById(rootView, id);
      if (contentFail == null) {
        break missingId;
      }

      id = AdViewIds.content_loader;
      LinearLayout contentLoader = ViewBindings.findChildViewById(rootView, id);
      if (contentLoader == null) {
        break missingId;
      }

      id = AdViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogAdLoaderBinding((ConstraintLayout) rootView, bottomSpace, cancelButton,
          okButton, chamomileIndicator, contentContainer, contentFail, contentLoader, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of an ad-loading dialog layout so callers can reach each child through a typed
 * field instead of repeated id lookups. Both inflate overloads build the layout from the
 * dialog_ad_loader resource and pass its root to bind. bind looks up seventeen child views by id,
 * and a new instance is built only when every one of them is found. If any lookup returns null,
 * bind throws a NullPointerException that names that view's resource. Instances are immutable
 * after construction, so each field keeps the view that was found at bind time.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.appsflyer.R;

/**
 * Every field except the root is public and final, and bind checks each one for null, so callers
 * can use them without null checks.
 */
public final class DialogAdLoaderBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottom;

  /**
   * brLoader1 to brLoader8 are eight image views with matching ids br_loader_1 to br_loader_8.
   * bind requires all eight and checks them in that order.
   */
  @NonNull
  public final ImageView brLoader1;

  @NonNull
  public final ImageView brLoader2;

  @NonNull
  public final ImageView brLoader3;

  @NonNull
  public final ImageView brLoader4;

  @NonNull
  public final ImageView brLoader5;

  @NonNull
  public final ImageView brLoader6;

  @NonNull
  public final ImageView brLoader7;

  @NonNull
  public final ImageView brLoader8;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Space centerView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * popupAdloaderContentFail and popupAdloaderContentLoader are separate containers in the same
   * layout, and bind requires both of them.
   */
  @NonNull
  public final LinearLayout popupAdloaderContentFail;

  @NonNull
  public final LinearLayout popupAdloaderContentLoader;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it is called
   * only after every view has been found.
   */
  private DialogAdLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottom,
      @NonNull ImageView brLoader1, @NonNull ImageView brLoader2, @NonNull ImageView brLoader3,
      @NonNull ImageView brLoader4, @NonNull ImageView brLoader5, @NonNull ImageView brLoader6,
      @NonNull ImageView brLoader7, @NonNull ImageView brLoader8, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull Space centerView, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout popupAdloaderContentFail,
      @NonNull LinearLayout popupAdloaderContentLoader, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.brLoader1 = brLoader1;
    this.brLoader2 = brLoader2;
    this.brLoader3 = brLoader3;
    this.brLoader4 = brLoader4;
    this.brLoader5 = brLoader5;
    this.brLoader6 = brLoader6;
    this.brLoader7 = brLoader7;
    this.brLoader8 = brLoader8;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.centerView = centerView;
    this.contentContainer = contentContainer;
    this.popupAdloaderContentFail = popupAdloaderContentFail;
    this.popupAdloaderContentLoader = popupAdloaderContentLoader;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent, so the returned root has no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use the parent to build the root's layout params, but
    // it keeps the root detached. Attaching is done separately below.
    View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.dialog_ad_loader, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. The view itself must be a
   * ConstraintLayout, or the cast at construction fails with a ClassCastException.
   */
  @NonNull
  public static DialogAdLoaderBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only a full pass
    // through all seventeen checks reaches the return.
    missingId: {
      id = R.id.bottom;
      Space bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_1;
      ImageView brLoader1 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_1);
      if (brLoader1 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_2;
      ImageView brLoader2 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_2);
      if (brLoader2 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_3;
      ImageView brLoader3 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_3);
      if (brLoader3 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_4;
      ImageView brLoader4 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_4);
      if (brLoader4 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_5;
      ImageView brLoader5 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_5);
      if (brLoader5 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_6;
      ImageView brLoader6 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_6);
      if (brLoader6 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_7;
      ImageView brLoader7 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_7);
      if (brLoader7 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.br_loader_8;
      ImageView brLoader8 = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.br_loader_8);
      if (brLoader8 == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.btn_ok;
      Button btnOk = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = com.evrito.mopub.R.id.center_view;
      Space centerView = rootView.findViewById(com.evrito.mopub.R.id.center_view);
      if (centerView == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.popup_adloader_content_fail;
      LinearLayout popupAdloaderContentFail = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.popup_adloader_content_fail);
      if (popupAdloaderContentFail == null) {
        break missingId;
      }

      id = com.rentania.mpuzzle.gp.R.id.popup_adloader_content_loader;
      LinearLayout popupAdloaderContentLoader = rootView.findViewById(com.rentania.mpuzzle.gp.R.id.popup_adloader_content_loader);
      if (popupAdloaderContentLoader == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      TextView title = rootView.findViewById(butterknife.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, such as the eight ImageViews, so a swap would still compile.
      return new DialogAdLoaderBinding((ConstraintLayout) rootView, bottom, brLoader1, brLoader2,
          brLoader3, brLoader4, brLoader5, brLoader6, brLoader7, brLoader8, btnCancel, btnOk,
          centerView, contentContainer, popupAdloaderContentFail, popupAdloaderContentLoader,
          title);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

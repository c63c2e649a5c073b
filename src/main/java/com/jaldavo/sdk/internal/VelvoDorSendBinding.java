/*
 * View binding for the pack-as-gift send layout: a ConstraintLayout root with a close button and
 * two included sub-layouts, each wrapped in its own binding. inflate builds
 * GiftLayouts.fragment_pack_as_gift_send and calls bind. bind finds the children by their GiftIds
 * IDs in order and throws with the resource name of the first one missing.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class VelvoDorSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ClickableImageView closeButton;

  @NonNull
  public final VelvoDorContentBinding velvoDorContent;

  @NonNull
  public final VelvoDorDecorationBinding velvoDorWithDecoration;

  private VelvoDorSendBinding(@NonNull ConstraintLayout root,
      @NonNull ClickableImageView closeButton, @NonNull VelvoDorContentBinding velvoDorContent,
      @NonNull VelvoDorDecorationBinding velvoDorWithDecoration) {
    this.root = root;
    this.closeButton = closeButton;
    this.velvoDorContent = velvoDorContent;
    this.velvoDorWithDecoration = velvoDorWithDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VelvoDorSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(GiftLayouts.fragment_pack_as_gift_send, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here; layout params
    // still come from parent because inflation does not attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelvoDorSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = GiftIds.close_btn;
      ClickableImageView closeButton = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = GiftIds.pack_as_gift_pack_content;
      // Found as a plain View, then passed to VelvoDorContentBinding.bind, which resolves the
      // included layout's own children.
      View velvoDorContent = ViewBindings.findChildViewById(rootView, id);
      if (velvoDorContent == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view exception before the decoration view is
      // looked up.
      VelvoDorContentBinding binding = VelvoDorContentBinding.bind(velvoDorContent);

      id = GiftIds.pack_as_gift_pack_with_decoration;
      View velvoDorWithDecoration = ViewBindings.findChildViewById(rootView, id);
      if (velvoDorWithDecoration == null) {
        break missingId;
      }
      VelvoDorDecorationBinding binding_ = VelvoDorDecorationBinding.bind(velvoDorWithDecoration);

      // The root must be a ConstraintLayout, or this cast throws.
      return new VelvoDorSendBinding((ConstraintLayout) rootView, closeButton, binding, binding_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

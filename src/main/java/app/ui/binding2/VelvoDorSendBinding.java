/*
 * Gives typed access to the fragment_pack_as_gift_send layout: a ClickableImageView close button
 * plus two nested layouts, each wrapped in its own child binding. bind finds the nested roots by
 * the ids pack_as_gift_pack_content and pack_as_gift_pack_with_decoration. It passes them to
 * VelvoDorPackContentBinding.bind and PackWithDecorationBinding.bind, so one call checks the whole
 * tree.
 */
package app.ui.binding2;

import app.resources4.IdResources;
import app.resources4.LayoutResources;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VelvoDorSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickableImageView closeButton;

  /**
   * Holds the child binding rather than a View; its getRoot is the view found under the
   * pack_as_gift_pack_content id.
   */
  @NonNull
  public final VelvoDorPackContentBinding packContent;

  @NonNull
  public final PackWithDecorationBinding packWithDecoration;

  private VelvoDorSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickableImageView closeButton, @NonNull VelvoDorPackContentBinding packContent,
      @NonNull PackWithDecorationBinding packWithDecoration) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.packContent = packContent;
    this.packWithDecoration = packWithDecoration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelvoDorSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelvoDorSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_pack_as_gift_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelvoDorSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdResources.close_btn;
      ClickableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id names the nested layout's root inside this tree, not the layout resource of the
      // same name.
      id = IdResources.pack_as_gift_pack_content;
      View packContent = ViewBindings.findChildViewById(rootView, id);
      if (packContent == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own children, the child bind throws its own
      // NullPointerException naming that child's id; it is not caught here, so the later lookups
      // never run.
      VelvoDorPackContentBinding binding_packContent = VelvoDorPackContentBinding.bind(packContent);

      id = IdResources.pack_as_gift_pack_with_decoration;
      View packWithDecoration = ViewBindings.findChildViewById(rootView, id);
      if (packWithDecoration == null) {
        break missingId;
      }
      PackWithDecorationBinding binding_packWithDecoration = PackWithDecorationBinding.bind(packWithDecoration);

      // The outer root must be a ConstraintLayout just as in the child bindings, or this cast
      // throws ClassCastException.
      return new VelvoDorSendBinding((ConstraintLayout) rootView, closeButton, binding_packContent,
          binding_packWithDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

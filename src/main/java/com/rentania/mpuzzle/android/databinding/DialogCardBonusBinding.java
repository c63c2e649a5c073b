/*
 * Binds a card bonus dialog whose views are inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a new view. It offers only the inflate overload
 * that takes a parent, and bind checks for three child views under the given root. A missing view
 * makes bind throw a NullPointerException naming its resource.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class DialogCardBonusBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller supplied, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * findViewById finds a ViewStub only until the stub is inflated, because inflating replaces it
   * in the hierarchy. So calling bind again on the same root after that fails on content_stub.
   */
  @NonNull
  public final ViewStub contentStub;

  @NonNull
  public final ImageView front;

  @NonNull
  public final ImageView roundLight;

  private DialogCardBonusBinding(@NonNull View rootView, @NonNull ViewStub contentStub,
      @NonNull ImageView front, @NonNull ImageView roundLight) {
    this.rootView = rootView;
    this.contentStub = contentStub;
    this.front = front;
    this.roundLight = roundLight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardBonusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", because the layout
    // cannot be inflated without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they become children of
    // parent.
    inflater.inflate(R.layout.dialog_card_bonus, parent);
    // Binds parent itself, so getRoot returns the container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static DialogCardBonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_stub;
      ViewStub contentStub = rootView.findViewById(R.id.content_stub);
      if (contentStub == null) {
        break missingId;
      }

      id = R.id.front;
      ImageView front = rootView.findViewById(R.id.front);
      if (front == null) {
        break missingId;
      }

      id = R.id.round_light;
      ImageView roundLight = rootView.findViewById(R.id.round_light);
      if (roundLight == null) {
        break missingId;
      }

      // No cast is applied, so any View type works as the root as long as it contains the three
      // ids.
      return new DialogCardBonusBinding(rootView, contentStub, front, roundLight);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

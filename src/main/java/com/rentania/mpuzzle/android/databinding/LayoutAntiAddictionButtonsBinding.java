/*
 * Binds two buttons inflated straight into a caller's container rather than under a root of their
 * own. inflate adds the layout's views to parent and then binds parent itself, so getRoot returns
 * that container. bind finds play_btn, then register_btn, and throws an exception naming the first
 * one absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

public final class LayoutAntiAddictionButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final Button registerBtn;

  private LayoutAntiAddictionButtonsBinding(@NonNull View rootView, @NonNull Button playBtn,
      @NonNull Button registerBtn) {
    this.rootView = rootView;
    this.playBtn = playBtn;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAntiAddictionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added to it; a null one fails here with the message
    // "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind
    // search parent's tree.
    inflater.inflate(R.layout.layout_anti_addiction_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAntiAddictionButtonsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.play_btn;
      Button playBtn = (Button) rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = (Button) rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, whatever container it is.
      return new LayoutAntiAddictionButtonsBinding(rootView, playBtn, registerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

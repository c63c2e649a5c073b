/*
 * Gives typed access to the buttons, text views and containers of the fragment_gdpr layout, whose
 * root is a RelativeLayout. inflate creates the tree and delegates to bind, which looks up each
 * child by id in field order and stops at the first one absent. Every field is required, so a
 * returned binding never holds a null view. Any gap ends in a NullPointerException that names the
 * missing id.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentGdprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView bodyText2;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final Button learnMoreButton;

  private FragmentGdprBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
      @NonNull RelativeLayout body, @NonNull TextView bodyText, @NonNull TextView bodyText2,
      @NonNull RelativeLayout content, @NonNull LinearLayout head,
      @NonNull Button learnMoreButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.body = body;
    this.bodyText = bodyText;
    this.bodyText2 = bodyText2;
    this.content = content;
    this.head = head;
    this.learnMoreButton = learnMoreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are dropped, and the caller must attach the view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView rather than through inflate keeps the return value the layout root
    // instead of the parent.
    View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdprBinding bind(@NonNull View rootView) {
    int id;
    // Each required view sets id before its lookup, and the first null jumps to the throw below.
    // Only one id is reported even if several views are missing: a tree lacking both body_text and
    // head reports body_text.
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = rootView.findViewById(R.id.agree_button);
      if (agreeButton == null) {
        break missingId;
      }

      // This id constant is read from a different package's R class than the layout; the lookup
      // finds the view only if that constant equals the id the layout gives it.
      id = com.evrito.mopub.R.id.body;
      RelativeLayout body = rootView.findViewById(com.evrito.mopub.R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = rootView.findViewById(R.id.body_text);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.body_text2;
      TextView bodyText2 = rootView.findViewById(R.id.body_text2);
      if (bodyText2 == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.content;
      RelativeLayout content = rootView.findViewById(com.appsflyer.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }

      id = R.id.learn_more_button;
      Button learnMoreButton = rootView.findViewById(R.id.learn_more_button);
      if (learnMoreButton == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new FragmentGdprBinding((RelativeLayout) rootView, agreeButton, body, bodyText,
          bodyText2, content, head, learnMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

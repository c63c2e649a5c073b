/*
 * Gives typed access to the views of fragment_gdpr_tablet: the same buttons, text views and
 * containers as FragmentGdprBinding, plus a LinearLayout bound to buttonsPanel. inflate builds the
 * tree and passes it to bind, which checks all eight children in field order and throws a
 * NullPointerException naming the first missing id. A binding that bind returns has every field
 * non-null.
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

public final class FragmentGdprTabletBinding implements ViewBinding {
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
  public final LinearLayout buttonsPanel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final Button learnMoreButton;

  private FragmentGdprTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button agreeButton, @NonNull RelativeLayout body, @NonNull TextView bodyText,
      @NonNull TextView bodyText2, @NonNull LinearLayout buttonsPanel,
      @NonNull RelativeLayout content, @NonNull LinearLayout head,
      @NonNull Button learnMoreButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.body = body;
    this.bodyText = bodyText;
    this.bodyText2 = bodyText2;
    this.buttonsPanel = buttonsPanel;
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
  public static FragmentGdprTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and its layout_ attributes go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdprTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches, which keeps the returned view the layout's own root; addView
    // performs the attach when it is asked for.
    View root = inflater.inflate(R.layout.fragment_gdpr_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdprTabletBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits by break at the first null. Because id was set just before that
    // lookup, the message below names exactly that view.
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = rootView.findViewById(R.id.agree_button);
      if (agreeButton == null) {
        break missingId;
      }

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

      // buttons_panel is checked between body_text2 and content, so a tree missing both
      // buttons_panel and content reports buttons_panel.
      id = R.id.buttons_panel;
      LinearLayout buttonsPanel = rootView.findViewById(R.id.buttons_panel);
      if (buttonsPanel == null) {
        break missingId;
      }

      // Like body, the content id comes from another package's R class and must equal the id used
      // in the layout for this lookup to succeed.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentGdprTabletBinding((RelativeLayout) rootView, agreeButton, body, bodyText,
          bodyText2, buttonsPanel, content, head, learnMoreButton);
    }
    // getResourceName gives the id's full package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the statistics screen layout. It exposes the avatar and its ring, the fb login and profile
 * group, the magic_puzzles_id text, a scroll view, the social info frame and a nested loading
 * section. bind fetches each child once by id, in field declaration order, and stops at the first
 * absent one with an exception naming it. inflate builds the layout and hands its root to bind.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentStatisticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarRing;

  @NonNull
  public final RelativeLayout fbInfoLayout;

  @NonNull
  public final Button fbLogin;

  @NonNull
  public final TextView fbLoginDescription;

  @NonNull
  public final LinearLayout fbLoginLayout;

  @NonNull
  public final TextView fbProfileName;

  /**
   * This is not a view but the binding of the nested loading section, created inside bind from the
   * view with id loading.
   */
  @NonNull
  public final LoadingLayoutBinding loading;

  @NonNull
  public final TextView magicPuzzlesId;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FrameLayout socialInfo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentStatisticBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarRing, @NonNull RelativeLayout fbInfoLayout, @NonNull Button fbLogin,
      @NonNull TextView fbLoginDescription, @NonNull LinearLayout fbLoginLayout,
      @NonNull TextView fbProfileName, @NonNull LoadingLayoutBinding loading,
      @NonNull TextView magicPuzzlesId, @NonNull ScrollView scroll,
      @NonNull FrameLayout socialInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRing = avatarRing;
    this.fbInfoLayout = fbInfoLayout;
    this.fbLogin = fbLogin;
    this.fbLoginDescription = fbLoginDescription;
    this.fbLoginLayout = fbLoginLayout;
    this.fbProfileName = fbProfileName;
    this.loading = loading;
    this.magicPuzzlesId = magicPuzzlesId;
    this.scroll = scroll;
    this.socialInfo = socialInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens explicitly, so bind receives
    // the layout's own FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      ImageView avatarRing = rootView.findViewById(id);
      if (avatarRing == null) {
        break missingId;
      }

      // The ids here mix styles (fbInfoLayout next to fb_login), yet each maps to a camelCase
      // field.
      id = R.id.fbInfoLayout;
      RelativeLayout fbInfoLayout = rootView.findViewById(id);
      if (fbInfoLayout == null) {
        break missingId;
      }

      id = R.id.fb_login;
      Button fbLogin = rootView.findViewById(id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.fb_login_description;
      TextView fbLoginDescription = rootView.findViewById(id);
      if (fbLoginDescription == null) {
        break missingId;
      }

      id = R.id.fbLoginLayout;
      LinearLayout fbLoginLayout = rootView.findViewById(id);
      if (fbLoginLayout == null) {
        break missingId;
      }

      id = R.id.fb_profile_name;
      TextView fbProfileName = rootView.findViewById(id);
      if (fbProfileName == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a later missing view still
      // throws after this binding was created.
      LoadingLayoutBinding binding_loading = LoadingLayoutBinding.bind(loading);

      id = R.id.magic_puzzles_id;
      TextView magicPuzzlesId = rootView.findViewById(id);
      if (magicPuzzlesId == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.social_info;
      FrameLayout socialInfo = rootView.findViewById(id);
      if (socialInfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new FragmentStatisticBinding((FrameLayout) rootView, avatar, avatarRing, fbInfoLayout,
          fbLogin, fbLoginDescription, fbLoginLayout, fbProfileName, binding_loading, magicPuzzlesId,
          scroll, socialInfo);
    }
    // For example, without a scroll view, id holds R.id.scroll and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

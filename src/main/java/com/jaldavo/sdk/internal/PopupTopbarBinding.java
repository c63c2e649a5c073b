/*
 * Binds the views of a popup top bar layout to typed fields. Both inflate overloads inflate
 * LayoutResOptions.popup_topbar, optionally add it to a parent, and finish in bind. bind looks up
 * each required child by id in a fixed order. The first one it cannot find ends the lookup, and it
 * throws NullPointerException naming that id's resource. Only bind calls the private constructor,
 * so every field of a returned binding is filled in.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The returned object holds no state besides references to views that already exist in the
 * inflated layout.
 */
public final class PopupTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final TextView friendsInvitationCoins;

  @NonNull
  public final ClickableImageView friendsInvitationIcon;

  @NonNull
  public final TextView friendsInvitationText;

  @NonNull
  public final LinearLayout menuAboutContainer;

  @NonNull
  public final LinearLayout menuAccountContainer;

  /**
   * Not looked up by id: this is the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout menuRoot;

  @NonNull
  public final ImageView menuCover;

  @NonNull
  public final ConstraintLayout menuFriendsInvitation;

  @NonNull
  public final LinearLayout menuMusicContainer;

  @NonNull
  public final ClickableImageView menuMusicIcon;

  @NonNull
  public final LinearLayout menuNoAds;

  @NonNull
  public final LinearLayout menuPiecesRotation;

  /**
   * A SwitchCompat, separate from the menuPiecesRotation row that is looked up just before it.
   */
  @NonNull
  public final SwitchCompat menuPiecesRotationSwitch;

  @NonNull
  public final LinearLayout menuQaContainer;

  @NonNull
  public final LinearLayout menuSoundContainer;

  @NonNull
  public final ClickableImageView menuSoundIcon;

  @NonNull
  public final LinearLayout menuSupportContainer;

  /**
   * The field name matches its id, AdsIds.noAdsSwitcher, unlike the snake_case ids used for the
   * other fields.
   */
  @NonNull
  public final SwitchCompat noAdsSwitcher;

  /**
   * Callers obtain instances only through bind or inflate, which guarantee that no argument is
   * null.
   */
  private PopupTopbarBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull RelativeLayout buttonsContainer, @NonNull TextView friendsInvitationCoins,
      @NonNull ClickableImageView friendsInvitationIcon,
      @NonNull TextView friendsInvitationText, @NonNull LinearLayout menuAboutContainer,
      @NonNull LinearLayout menuAccountContainer, @NonNull RelativeLayout menuRoot,
      @NonNull ImageView menuCover, @NonNull ConstraintLayout menuFriendsInvitation,
      @NonNull LinearLayout menuMusicContainer, @NonNull ClickableImageView menuMusicIcon,
      @NonNull LinearLayout menuNoAds, @NonNull LinearLayout menuPiecesRotation,
      @NonNull SwitchCompat menuPiecesRotationSwitch, @NonNull LinearLayout menuQaContainer,
      @NonNull LinearLayout menuSoundContainer, @NonNull ClickableImageView menuSoundIcon,
      @NonNull LinearLayout menuSupportContainer, @NonNull SwitchCompat noAdsSwitcher) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.friendsInvitationCoins = friendsInvitationCoins;
    this.friendsInvitationIcon = friendsInvitationIcon;
    this.friendsInvitationText = friendsInvitationText;
    this.menuAboutContainer = menuAboutContainer;
    this.menuAccountContainer = menuAccountContainer;
    this.menuRoot = menuRoot;
    this.menuCover = menuCover;
    this.menuFriendsInvitation = menuFriendsInvitation;
    this.menuMusicContainer = menuMusicContainer;
    this.menuMusicIcon = menuMusicIcon;
    this.menuNoAds = menuNoAds;
    this.menuPiecesRotation = menuPiecesRotation;
    this.menuPiecesRotationSwitch = menuPiecesRotationSwitch;
    this.menuQaContainer = menuQaContainer;
    this.menuSoundContainer = menuSoundContainer;
    this.menuSoundIcon = menuSoundIcon;
    this.menuSupportContainer = menuSupportContainer;
    this.noAdsSwitcher = noAdsSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root of the inflated layout; ViewBinding users attach or show this view.
    return rootView;
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone. By LayoutInflater rules, the root's
    // layout_* attributes are then not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(LayoutResOptions.popup_topbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every successful lookup falls through to the return at the end of the block. A break skips
    // straight to the error after the block, with id still holding the one that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // earliest one.
      id = AdsIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AdsIds.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = AdsIds.friends_invitation_coins;
      TextView friendsInvitationCoins = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationCoins == null) {
        break missingId;
      }

      id = AdsIds.friends_invitation_icon;
      ClickableImageView friendsInvitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationIcon == null) {
        break missingId;
      }

      id = AdsIds.friends_invitation_text;
      TextView friendsInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationText == null) {
        break missingId;
      }

      id = AdsIds.menu_about_container;
      LinearLayout menuAboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutContainer == null) {
        break missingId;
      }

      id = AdsIds.menu_account_container;
      LinearLayout menuAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountContainer == null) {
        break missingId;
      }

      // The cast comes after seven lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only if those earlier views are all present.
      RelativeLayout menuRoot = (RelativeLayout) rootView;

      id = AdsIds.menu_cover;
      ImageView menuCover = ViewBindings.findChildViewById(rootView, id);
      if (menuCover == null) {
        break missingId;
      }

      id = AdsIds.menu_friends_invitation;
      ConstraintLayout menuFriendsInvitation = ViewBindings.findChildViewById(rootView, id);
      if (menuFriendsInvitation == null) {
        break missingId;
      }

      id = AdsIds.menu_music_container;
      LinearLayout menuMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuMusicContainer == null) {
        break missingId;
      }

      // The id menu_music_icn is stored in the field menuMusicIcon; field names do not always
      // mirror the ids.
      id = AdsIds.menu_music_icn;
      ClickableImageView menuMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuMusicIcon == null) {
        break missingId;
      }

      id = AdsIds.menu_no_ads;
      LinearLayout menuNoAds = ViewBindings.findChildViewById(rootView, id);
      if (menuNoAds == null) {
        break missingId;
      }

      id = AdsIds.menu_pieces_rotation;
      LinearLayout menuPiecesRotation = ViewBindings.findChildViewById(rootView, id);
      if (menuPiecesRotation == null) {
        break missingId;
      }

      id = AdsIds.menu_pieces_rotation_switch;
      SwitchCompat menuPiecesRotationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuPiecesRotationSwitch == null) {
        break missingId;
      }

      id = AdsIds.menu_qa_container;
      LinearLayout menuQaContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuQaContainer == null) {
        break missingId;
      }

      id = AdsIds.menu_sound_container;
      LinearLayout menuSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSoundContainer == null) {
        break missingId;
      }

      // As with music, the id menu_sound_icn is stored in menuSoundIcon.
      id = AdsIds.menu_sound_icn;
      ClickableImageView menuSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSoundIcon == null) {
        break missingId;
      }

      id = AdsIds.menu_support_container;
      LinearLayout menuSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSupportContainer == null) {
        break missingId;
      }

      id = AdsIds.noAdsSwitcher;
      SwitchCompat noAdsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (noAdsSwitcher == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and menuRoot refer to the same
      // object.
      return new PopupTopbarBinding((RelativeLayout) rootView, background, buttonsContainer,
          friendsInvitationCoins, friendsInvitationIcon, friendsInvitationText,
          menuAboutContainer, menuAccountContainer, menuRoot, menuCover, menuFriendsInvitation,
          menuMusicContainer, menuMusicIcon, menuNoAds, menuPiecesRotation,
          menuPiecesRotationSwitch, menuQaContainer, menuSoundContainer, menuSoundIcon,
          menuSupportContainer, noAdsSwitcher);
    }
    // getResourceName turns the failing id into its full resource name for the message. An id
    // unknown to the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

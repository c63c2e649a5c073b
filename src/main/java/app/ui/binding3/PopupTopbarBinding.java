/*
 * Binds the top-bar popup layout, whose root is a RelativeLayout, to twenty public fields:
 * nineteen children found by id plus the root itself. inflate always ends in bind, which walks the
 * ids in a fixed order, stops at the first one not found and throws with its resource name, so a
 * returned binding has every field set. The root appears twice, as the private rootLayout returned
 * by getRoot and as the public rootContainer. Both hold the same object because bind passes
 * rootView for each.
 */
package app.ui.binding3;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class PopupTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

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
   * Not looked up by id but taken from rootView in bind, so it is the same object as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootContainer;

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

  @NonNull
  public final SwitchCompat noAdsSwitch;

  /**
   * The constructor only stores references. All checks happen in bind, its one caller, so no field
   * is ever null.
   */
  private PopupTopbarBinding(@NonNull RelativeLayout rootLayout, @NonNull View background,
      @NonNull RelativeLayout buttonsContainer, @NonNull TextView friendsInvitationCoins,
      @NonNull ClickableImageView friendsInvitationIcon, @NonNull TextView friendsInvitationText,
      @NonNull LinearLayout menuAboutContainer, @NonNull LinearLayout menuAccountContainer,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView menuCover,
      @NonNull ConstraintLayout menuFriendsInvitation, @NonNull LinearLayout menuMusicContainer,
      @NonNull ClickableImageView menuMusicIcon, @NonNull LinearLayout menuNoAds,
      @NonNull LinearLayout menuPiecesRotation, @NonNull SwitchCompat menuPiecesRotationSwitch,
      @NonNull LinearLayout menuQaContainer, @NonNull LinearLayout menuSoundContainer,
      @NonNull ClickableImageView menuSoundIcon, @NonNull LinearLayout menuSupportContainer,
      @NonNull SwitchCompat noAdsSwitch) {
    this.rootLayout = rootLayout;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.friendsInvitationCoins = friendsInvitationCoins;
    this.friendsInvitationIcon = friendsInvitationIcon;
    this.friendsInvitationText = friendsInvitationText;
    this.menuAboutContainer = menuAboutContainer;
    this.menuAccountContainer = menuAccountContainer;
    this.rootContainer = rootContainer;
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
    this.noAdsSwitch = noAdsSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no container layout params; the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the popup's own root, not parent, which is
    // what bind requires. The parent is still passed for layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ViewIdResources.popup_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopbarBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing.
    // Only the first absent view in this order is reported: for example, background is reported
    // ahead of buttons_container.
    missingId: {
      id = AppResourceIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = AppResourceIds.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.friends_invitation_coins;
      TextView friendsInvitationCoins = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationCoins == null) {
        break missingId;
      }

      id = AppResourceIds.friends_invitation_icon;
      ClickableImageView friendsInvitationIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationIcon == null) {
        break missingId;
      }

      id = AppResourceIds.friends_invitation_text;
      TextView friendsInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (friendsInvitationText == null) {
        break missingId;
      }

      id = AppResourceIds.menu_about_container;
      LinearLayout menuAboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuAboutContainer == null) {
        break missingId;
      }

      id = AppResourceIds.menu_account_container;
      LinearLayout menuAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuAccountContainer == null) {
        break missingId;
      }

      // The root is cast here instead of being found with findChildViewById, which searches only
      // the children of rootView. id is not updated at this step, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = AppResourceIds.menu_cover;
      ImageView menuCover = ViewBindings.findChildViewById(rootView, id);
      if (menuCover == null) {
        break missingId;
      }

      id = AppResourceIds.menu_friends_invitation;
      ConstraintLayout menuFriendsInvitation = ViewBindings.findChildViewById(rootView, id);
      if (menuFriendsInvitation == null) {
        break missingId;
      }

      id = AppResourceIds.menu_music_container;
      LinearLayout menuMusicContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuMusicContainer == null) {
        break missingId;
      }

      id = AppResourceIds.menu_music_icn;
      ClickableImageView menuMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuMusicIcon == null) {
        break missingId;
      }

      id = AppResourceIds.menu_no_ads;
      LinearLayout menuNoAds = ViewBindings.findChildViewById(rootView, id);
      if (menuNoAds == null) {
        break missingId;
      }

      id = AppResourceIds.menu_pieces_rotation;
      LinearLayout menuPiecesRotation = ViewBindings.findChildViewById(rootView, id);
      if (menuPiecesRotation == null) {
        break missingId;
      }

      id = AppResourceIds.menu_pieces_rotation_switch;
      // A view under this id whose class is not SwitchCompat throws ClassCastException at this
      // assignment before it reaches the null check.
      SwitchCompat menuPiecesRotationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (menuPiecesRotationSwitch == null) {
        break missingId;
      }

      id = AppResourceIds.menu_qa_container;
      LinearLayout menuQaContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuQaContainer == null) {
        break missingId;
      }

      id = AppResourceIds.menu_sound_container;
      LinearLayout menuSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSoundContainer == null) {
        break missingId;
      }

      id = AppResourceIds.menu_sound_icn;
      ClickableImageView menuSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuSoundIcon == null) {
        break missingId;
      }

      id = AppResourceIds.menu_support_container;
      LinearLayout menuSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuSupportContainer == null) {
        break missingId;
      }

      // The id is noAdsSwitcher while the field is noAdsSwitch. Renaming the id in the layout
      // means changing this reference too.
      id = AppResourceIds.noAdsSwitcher;
      SwitchCompat noAdsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noAdsSwitch == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two LinearLayout or
      // ClickableImageView arguments still compiles but wires fields to the wrong views. rootView
      // is passed both as rootLayout and, through rootContainer, as the ninth argument.
      return new PopupTopbarBinding((RelativeLayout) rootView, background, buttonsContainer,
          friendsInvitationCoins, friendsInvitationIcon, friendsInvitationText, menuAboutContainer,
          menuAccountContainer, rootContainer, menuCover, menuFriendsInvitation, menuMusicContainer,
          menuMusicIcon, menuNoAds, menuPiecesRotation, menuPiecesRotationSwitch, menuQaContainer,
          menuSoundContainer, menuSoundIcon, menuSupportContainer, noAdsSwitch);
    }
    // Runs only after a break; getResourceName expands id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

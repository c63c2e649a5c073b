/*
 * Holds typed references to the views of the popup_topbar layout: a RelativeLayout root with a
 * background, a buttons container, a set of menu rows with their icons, a snow label and a
 * SwitchCompat. Either inflate overload loads the layout and calls bind. bind looks up eighteen
 * child ids one after another and builds the holder only when all of them are present. menuBg is
 * not looked up; it is the root itself, so it and rootView always refer to the same view.
 */
package com.rentania.mpuzzle.android.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

/**
 * Every field is final and set once by the private constructor, so a binding cannot be re-pointed;
 * if the view tree is replaced, a new binding has to be built with bind.
 */
public final class PopupTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final LinearLayout menuAboutContainer;

  @NonNull
  public final LinearLayout menuAccountContainer;

  @NonNull
  public final LinearLayout menuAchievementsContainer;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a separate id.
   */
  @NonNull
  public final RelativeLayout menuBg;

  @NonNull
  public final ImageView menuCover;

  @NonNull
  public final LinearLayout menuFacebookCommunityContainer;

  @NonNull
  public final LinearLayout menuMusicContainer;

  @NonNull
  public final ClickableImageView menuMusicIcn;

  @NonNull
  public final LinearLayout menuNoAds;

  @NonNull
  public final LinearLayout menuQaContainer;

  @NonNull
  public final LinearLayout menuSnowContainer;

  @NonNull
  public final ClickableImageView menuSnowIcn;

  @NonNull
  public final TextView menuSnowText;

  @NonNull
  public final LinearLayout menuSoundContainer;

  @NonNull
  public final ClickableImageView menuSoundIcn;

  @NonNull
  public final LinearLayout menuSupportContainer;

  /**
   * The field is typed as SwitchCompat, so the view at this id must be a SwitchCompat or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat noAdsSwitcher;

  /**
   * The argument order must match the call in bind exactly. Many parameters share the LinearLayout
   * or ClickableImageView type, so swapping two of them would still compile but wire the wrong
   * rows or icons.
   */
  private PopupTopbarBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull RelativeLayout buttonsContainer, @NonNull LinearLayout menuAboutContainer,
      @NonNull LinearLayout menuAccountContainer,
      @NonNull LinearLayout menuAchievementsContainer, @NonNull RelativeLayout menuBg,
      @NonNull ImageView menuCover, @NonNull LinearLayout menuFacebookCommunityContainer,
      @NonNull LinearLayout menuMusicContainer, @NonNull ClickableImageView menuMusicIcn,
      @NonNull LinearLayout menuNoAds, @NonNull LinearLayout menuQaContainer,
      @NonNull LinearLayout menuSnowContainer, @NonNull ClickableImageView menuSnowIcn,
      @NonNull TextView menuSnowText, @NonNull LinearLayout menuSoundContainer,
      @NonNull ClickableImageView menuSoundIcn, @NonNull LinearLayout menuSupportContainer,
      @NonNull SwitchCompat noAdsSwitcher) {
    this.rootView = rootView;
    this.background = background;
    this.buttonsContainer = buttonsContainer;
    this.menuAboutContainer = menuAboutContainer;
    this.menuAccountContainer = menuAccountContainer;
    this.menuAchievementsContainer = menuAchievementsContainer;
    this.menuBg = menuBg;
    this.menuCover = menuCover;
    this.menuFacebookCommunityContainer = menuFacebookCommunityContainer;
    this.menuMusicContainer = menuMusicContainer;
    this.menuMusicIcn = menuMusicIcn;
    this.menuNoAds = menuNoAds;
    this.menuQaContainer = menuQaContainer;
    this.menuSnowContainer = menuSnowContainer;
    this.menuSnowIcn = menuSnowIcn;
    this.menuSnowText = menuSnowText;
    this.menuSoundContainer = menuSoundContainer;
    this.menuSoundIcn = menuSoundIcn;
    this.menuSupportContainer = menuSupportContainer;
    this.noAdsSwitcher = noAdsSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only contributes layout params; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.popup_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTopbarBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be reported.
    int id;
    // The lookups run in declaration order, and the first that returns null exits the block with
    // id still set to that view's id. For example, if menu_cover is absent, every later lookup is
    // skipped and menu_cover is the one reported.
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.menu_about_container;
      LinearLayout menuAboutContainer = rootView.findViewById(id);
      if (menuAboutContainer == null) {
        break missingId;
      }

      id = R.id.menu_account_container;
      LinearLayout menuAccountContainer = rootView.findViewById(id);
      if (menuAccountContainer == null) {
        break missingId;
      }

      id = R.id.menu_achievements_container;
      LinearLayout menuAchievementsContainer = rootView.findViewById(id);
      if (menuAchievementsContainer == null) {
        break missingId;
      }

      // This value is taken from the root itself, so it can never trigger the missing-view path. A
      // root that is not a RelativeLayout throws ClassCastException here, before menu_cover is
      // even checked.
      RelativeLayout menuBg = (RelativeLayout) rootView;

      id = R.id.menu_cover;
      ImageView menuCover = rootView.findViewById(id);
      if (menuCover == null) {
        break missingId;
      }

      id = R.id.menu_facebook_community_container;
      LinearLayout menuFacebookCommunityContainer = rootView.findViewById(id);
      if (menuFacebookCommunityContainer == null) {
        break missingId;
      }

      id = R.id.menu_music_container;
      LinearLayout menuMusicContainer = rootView.findViewById(id);
      if (menuMusicContainer == null) {
        break missingId;
      }

      // This lookup and the snow and sound icon lookups are typed as ClickableImageView; a plain
      // ImageView at these ids would pass the null check but fail the assignment with
      // ClassCastException.
      id = R.id.menu_music_icn;
      ClickableImageView menuMusicIcn = rootView.findViewById(id);
      if (menuMusicIcn == null) {
        break missingId;
      }

      id = R.id.menu_no_ads;
      LinearLayout menuNoAds = rootView.findViewById(id);
      if (menuNoAds == null) {
        break missingId;
      }

      id = R.id.menu_qa_container;
      LinearLayout menuQaContainer = rootView.findViewById(id);
      if (menuQaContainer == null) {
        break missingId;
      }

      id = R.id.menu_snow_container;
      LinearLayout menuSnowContainer = rootView.findViewById(id);
      if (menuSnowContainer == null) {
        break missingId;
      }

      id = R.id.menu_snow_icn;
      ClickableImageView menuSnowIcn = rootView.findViewById(id);
      if (menuSnowIcn == null) {
        break missingId;
      }

      id = R.id.menu_snow_text;
      TextView menuSnowText = rootView.findViewById(id);
      if (menuSnowText == null) {
        break missingId;
      }

      id = R.id.menu_sound_container;
      LinearLayout menuSoundContainer = rootView.findViewById(id);
      if (menuSoundContainer == null) {
        break missingId;
      }

      id = R.id.menu_sound_icn;
      ClickableImageView menuSoundIcn = rootView.findViewById(id);
      if (menuSoundIcn == null) {
        break missingId;
      }

      id = R.id.menu_support_container;
      LinearLayout menuSupportContainer = rootView.findViewById(id);
      if (menuSupportContainer == null) {
        break missingId;
      }

      id = R.id.noAdsSwitcher;
      SwitchCompat noAdsSwitcher = rootView.findViewById(id);
      if (noAdsSwitcher == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeeded. The root is cast again for
      // the rootView field, giving the same object already held in menuBg.
      return new PopupTopbarBinding((RelativeLayout) rootView, background, buttonsContainer,
          menuAboutContainer, menuAccountContainer, menuAchievementsContainer, menuBg, menuCover,
          menuFacebookCommunityContainer, menuMusicContainer, menuMusicIcn, menuNoAds,
          menuQaContainer, menuSnowContainer, menuSnowIcn, menuSnowText, menuSoundContainer,
          menuSoundIcn, menuSupportContainer, noAdsSwitcher);
    }
    // getResourceName returns the package-qualified name, such as package:id/menu_snow_text when
    // that view is missing, so the message points at the exact layout entry; an id with no
    // resource entry throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up nine required child views under a root view by resource id and keeps them, with the
 * root, in final fields that callers read directly. The static bind method is the only way to
 * build an instance. It looks up each id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. getRoot returns the same view that
 * bind received, so the binding adds no view of its own.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 游戏菜单的 ViewBinding 类
 * 用于简化布局文件中 View 的绑定和访问
 */
public final class GameMenuBinding implements RootViewHolder {
  /**
   * The exact view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RadioButton autoRadioButton;

  @NonNull
  public final RadioButton expandableRadioButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton staticRadioButton;

  @NonNull
  public final AppCompatCheckBox gridCheckBox;

  @NonNull
  public final AppCompatCheckBox pieceIdCheckBox;

  @NonNull
  public final AppCompatCheckBox piecePositionCheckBox;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument is non-null.
   */
  private GameMenuBinding(@NonNull View root,
      @NonNull AppCompatCheckBox checkBox,
      @NonNull RadioButton autoRadioButton, @NonNull RadioButton expandableRadioButton,
      @NonNull TextView header, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton staticRadioButton, @NonNull AppCompatCheckBox gridCheckBox,
      @NonNull AppCompatCheckBox pieceIdCheckBox,
      @NonNull AppCompatCheckBox piecePositionCheckBox) {
    this.root = root;
    this.checkBox = checkBox;
    this.autoRadioButton = autoRadioButton;
    this.expandableRadioButton = expandableRadioButton;
    this.header = header;
    this.radioGroup = radioGroup;
    this.staticRadioButton = staticRadioButton;
    this.gridCheckBox = gridCheckBox;
    this.pieceIdCheckBox = pieceIdCheckBox;
    this.piecePositionCheckBox = piecePositionCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Each step stores its id in id before searching, so a null result breaks out of the labeled
   * block with id still naming that view, and the lookups after it are skipped. For example, if
   * game_menu_header is absent, the fps, game_menu_auto and game_menu_expandable views are found,
   * the header lookup returns null, and the exception names the header id.
   */
  @NonNull
  public static GameMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = BuyIds.fps;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = BuyIds.game_menu_auto;
      RadioButton autoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (autoRadioButton == null) {
        break missingId;
      }

      id = BuyIds.game_menu_expandable;
      RadioButton expandableRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (expandableRadioButton == null) {
        break missingId;
      }

      id = BuyIds.game_menu_header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = BuyIds.game_menu_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = BuyIds.game_menu_static;
      RadioButton staticRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (staticRadioButton == null) {
        break missingId;
      }

      id = BuyIds.grid;
      AppCompatCheckBox gridCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gridCheckBox == null) {
        break missingId;
      }

      id = BuyIds.pieceID;
      AppCompatCheckBox pieceIdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pieceIdCheckBox == null) {
        break missingId;
      }

      id = BuyIds.piecePosition;
      AppCompatCheckBox piecePositionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (piecePositionCheckBox == null) {
        break missingId;
      }

      return new GameMenuBinding(rootView, checkBox, autoRadioButton,
          expandableRadioButton, header, radioGroup, staticRadioButton, gridCheckBox,
          pieceIdCheckBox, piecePositionCheckBox);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

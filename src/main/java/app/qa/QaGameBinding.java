/*
 * Holds typed references to the nine views of the qa_game layout: four AppCompat checkboxes, a
 * header text, and a radio group with three radio buttons. inflate adds the layout's views into
 * the given parent and then binds the parent, which becomes the root that getRoot returns. bind
 * searches the ids in field order below the root and constructs the binding only when all nine are
 * present; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaGameBinding implements ViewBinding {
  /**
   * Holds the parent from inflate, or whatever view the caller gave to bind; no view is created
   * for it here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox fps;

  @NonNull
  public final RadioButton gameMenuAuto;

  @NonNull
  public final RadioButton gameMenuExpandable;

  @NonNull
  public final TextView gameMenuHeader;

  /**
   * Found by its own id like every other field; bind does not check that the three radio buttons
   * are children of this group.
   */
  @NonNull
  public final RadioGroup gameMenuRadioGroup;

  @NonNull
  public final RadioButton gameMenuStatic;

  @NonNull
  public final AppCompatCheckBox grid;

  @NonNull
  public final AppCompatCheckBox pieceId;

  @NonNull
  public final AppCompatCheckBox piecePosition;

  private QaGameBinding(@NonNull View rootView, @NonNull AppCompatCheckBox fps,
      @NonNull RadioButton gameMenuAuto, @NonNull RadioButton gameMenuExpandable,
      @NonNull TextView gameMenuHeader, @NonNull RadioGroup gameMenuRadioGroup,
      @NonNull RadioButton gameMenuStatic, @NonNull AppCompatCheckBox grid,
      @NonNull AppCompatCheckBox pieceId, @NonNull AppCompatCheckBox piecePosition) {
    this.rootView = rootView;
    this.fps = fps;
    this.gameMenuAuto = gameMenuAuto;
    this.gameMenuExpandable = gameMenuExpandable;
    this.gameMenuHeader = gameMenuHeader;
    this.gameMenuRadioGroup = gameMenuRadioGroup;
    this.gameMenuStatic = gameMenuStatic;
    this.grid = grid;
    this.pieceId = pieceId;
    this.piecePosition = piecePosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaGameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Null is rejected with the message parent, since the layout's views are attached to this
    // parent and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_game, parent);
    return bind(parent);
  }

  @NonNull
  public static QaGameBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    // Nine lookups run in field order; a null from any of them breaks out at once, so later ids
    // are never searched.
    missingId: {
      id = ViewIds.fps;
      AppCompatCheckBox fps = ViewBindings.findChildViewById(rootView, id);
      if (fps == null) {
        break missingId;
      }

      id = ViewIds.game_menu_auto;
      RadioButton gameMenuAuto = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuAuto == null) {
        break missingId;
      }

      id = ViewIds.game_menu_expandable;
      RadioButton gameMenuExpandable = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuExpandable == null) {
        break missingId;
      }

      id = ViewIds.game_menu_header;
      TextView gameMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuHeader == null) {
        break missingId;
      }

      id = ViewIds.game_menu_radio_group;
      RadioGroup gameMenuRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.game_menu_static;
      RadioButton gameMenuStatic = ViewBindings.findChildViewById(rootView, id);
      if (gameMenuStatic == null) {
        break missingId;
      }

      id = ViewIds.grid;
      AppCompatCheckBox grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = ViewIds.pieceID;
      AppCompatCheckBox pieceId = ViewBindings.findChildViewById(rootView, id);
      if (pieceId == null) {
        break missingId;
      }

      id = ViewIds.piecePosition;
      AppCompatCheckBox piecePosition = ViewBindings.findChildViewById(rootView, id);
      if (piecePosition == null) {
        break missingId;
      }

      return new QaGameBinding(rootView, fps, gameMenuAuto, gameMenuExpandable, gameMenuHeader,
          gameMenuRadioGroup, gameMenuStatic, grid, pieceId, piecePosition);
    }
    // For example, if grid is absent, fps, the four game-menu views and the radio group are found
    // first, then id holds grid and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

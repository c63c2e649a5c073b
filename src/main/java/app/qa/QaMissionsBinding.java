/*
 * Holds typed references to the five views of the qa_missions layout: a button, an AppCompat
 * checkbox, an AppCompat edit text, a divider and a title. inflate adds the layout's views into
 * the given parent and binds the parent, which becomes the root. bind looks the five ids up in
 * order and throws a NullPointerException naming the first one missing, so a binding exists only
 * with all five views.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaMissionsBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot does not return a view created for this
   * layout alone.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addKeysBtn;

  @NonNull
  public final AppCompatCheckBox fastMissionCompleteCb;

  @NonNull
  public final AppCompatEditText keysAmountEt;

  @NonNull
  public final View missionsDivider;

  @NonNull
  public final TextView missionsTitle;

  private QaMissionsBinding(@NonNull View rootView, @NonNull Button addKeysBtn,
      @NonNull AppCompatCheckBox fastMissionCompleteCb, @NonNull AppCompatEditText keysAmountEt,
      @NonNull View missionsDivider, @NonNull TextView missionsTitle) {
    this.rootView = rootView;
    this.addKeysBtn = addKeysBtn;
    this.fastMissionCompleteCb = fastMissionCompleteCb;
    this.keysAmountEt = keysAmountEt;
    this.missionsDivider = missionsDivider;
    this.missionsTitle = missionsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with the message parent, since the inflated views are attached to
    // it and bind searches it next.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_missions, parent);
    return bind(parent);
  }

  @NonNull
  public static QaMissionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.add_keys_btn;
      Button addKeysBtn = ViewBindings.findChildViewById(rootView, id);
      if (addKeysBtn == null) {
        break missingId;
      }

      id = ViewIds.fast_mission_complete_cb;
      AppCompatCheckBox fastMissionCompleteCb = ViewBindings.findChildViewById(rootView, id);
      if (fastMissionCompleteCb == null) {
        break missingId;
      }

      id = ViewIds.keys_amount_et;
      AppCompatEditText keysAmountEt = ViewBindings.findChildViewById(rootView, id);
      if (keysAmountEt == null) {
        break missingId;
      }

      id = ViewIds.missions_divider;
      View missionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (missionsDivider == null) {
        break missingId;
      }

      id = ViewIds.missions_title;
      TextView missionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionsTitle == null) {
        break missingId;
      }

      return new QaMissionsBinding(rootView, addKeysBtn, fastMissionCompleteCb, keysAmountEt,
          missionsDivider, missionsTitle);
    }
    // For example, if keys_amount_et is absent, add_keys_btn and fast_mission_complete_cb are
    // found, then id holds keys_amount_et and its resource name is thrown; missions_divider and
    // missions_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

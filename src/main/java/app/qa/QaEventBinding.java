/*
 * Holds typed references to the ten views of the qa_event layout: buttons, a points text view, and
 * a radio group with three radio buttons. inflate adds that layout's views into the given parent
 * and passes the parent to bind, so the parent becomes the root that getRoot returns. bind looks
 * the ten ids up in a fixed order below the root and constructs the binding only once every lookup
 * has returned a view. The first null ends the search and leads to a NullPointerException that
 * names the missing resource. The fields are final and set once in the private constructor, so a
 * binding keeps the views found at bind time.
 */
package app.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.ids.LayoutIds;
import resource.ids.ViewIds;

public final class QaEventBinding implements ViewBinding {
  /**
   * Set to the parent after inflate, so it is shared with any views the parent already had before
   * this layout was added.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addCollectPoints;

  @NonNull
  public final Button collectEventDialog;

  @NonNull
  public final RadioButton collectEventEnd;

  @NonNull
  public final RadioButton collectEventProgress;

  @NonNull
  public final RadioButton collectEventStart;

  @NonNull
  public final TextView collectPointsInfo;

  @NonNull
  public final Button collectPrizes;

  @NonNull
  public final Button gardenerBoost;

  /**
   * The radio group is looked up by its own id, separately from the three radio buttons; bind does
   * not check that the buttons sit inside it.
   */
  @NonNull
  public final RadioGroup mainEventRadioGroup;

  @NonNull
  public final Button showEventProgress;

  private QaEventBinding(@NonNull View rootView, @NonNull Button addCollectPoints,
      @NonNull Button collectEventDialog, @NonNull RadioButton collectEventEnd,
      @NonNull RadioButton collectEventProgress, @NonNull RadioButton collectEventStart,
      @NonNull TextView collectPointsInfo, @NonNull Button collectPrizes,
      @NonNull Button gardenerBoost, @NonNull RadioGroup mainEventRadioGroup,
      @NonNull Button showEventProgress) {
    this.rootView = rootView;
    this.addCollectPoints = addCollectPoints;
    this.collectEventDialog = collectEventDialog;
    this.collectEventEnd = collectEventEnd;
    this.collectEventProgress = collectEventProgress;
    this.collectEventStart = collectEventStart;
    this.collectPointsInfo = collectPointsInfo;
    this.collectPrizes = collectPrizes;
    this.gardenerBoost = gardenerBoost;
    this.mainEventRadioGroup = mainEventRadioGroup;
    this.showEventProgress = showEventProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaEventBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is needed because the layout's views are attached to it and then searched through
    // it; null is rejected here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.qa_event, parent);
    return bind(parent);
  }

  @NonNull
  public static QaEventBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the missing view.
    int id;
    // The block is left either by the return below, when all ten views exist, or by a break, which
    // falls through to the error path after the block.
    missingId: {
      id = ViewIds.add_collect_points;
      Button addCollectPoints = ViewBindings.findChildViewById(rootView, id);
      if (addCollectPoints == null) {
        break missingId;
      }

      id = ViewIds.collect_event_dialog;
      Button collectEventDialog = ViewBindings.findChildViewById(rootView, id);
      if (collectEventDialog == null) {
        break missingId;
      }

      id = ViewIds.collect_event_end;
      RadioButton collectEventEnd = ViewBindings.findChildViewById(rootView, id);
      if (collectEventEnd == null) {
        break missingId;
      }

      id = ViewIds.collect_event_progress;
      RadioButton collectEventProgress = ViewBindings.findChildViewById(rootView, id);
      if (collectEventProgress == null) {
        break missingId;
      }

      id = ViewIds.collect_event_start;
      RadioButton collectEventStart = ViewBindings.findChildViewById(rootView, id);
      if (collectEventStart == null) {
        break missingId;
      }

      id = ViewIds.collect_points_info;
      TextView collectPointsInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectPointsInfo == null) {
        break missingId;
      }

      id = ViewIds.collect_prizes;
      Button collectPrizes = ViewBindings.findChildViewById(rootView, id);
      if (collectPrizes == null) {
        break missingId;
      }

      id = ViewIds.gardener_boost;
      Button gardenerBoost = ViewBindings.findChildViewById(rootView, id);
      if (gardenerBoost == null) {
        break missingId;
      }

      id = ViewIds.main_event_radio_group;
      RadioGroup mainEventRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainEventRadioGroup == null) {
        break missingId;
      }

      id = ViewIds.show_event_progress;
      Button showEventProgress = ViewBindings.findChildViewById(rootView, id);
      if (showEventProgress == null) {
        break missingId;
      }

      return new QaEventBinding(rootView, addCollectPoints, collectEventDialog, collectEventEnd,
          collectEventProgress, collectEventStart, collectPointsInfo, collectPrizes, gardenerBoost,
          mainEventRadioGroup, showEventProgress);
    }
    // Here id still holds the value set just before the failed lookup; for example, if
    // collect_prizes is absent, the first six lookups succeed, the message names collect_prizes,
    // and gardener_boost and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the qa_event layout: five buttons, three radio buttons, a radio group and one text view.
 * inflate attaches the layout into a required parent and binds from it, so the parent is the root.
 * bind checks the ten ids one after another, in alphabetical order of resource name, and throws
 * naming the first one that finds nothing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * The binding class for the layout file {@code qa_event.xml}.
 */

public final class QaEventBinding implements ViewBinding {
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
    // Rejects a null parent first, since the layout is attached into it and bound from it.
    Objects.requireNonNull(parent, "parent");
    // The views end up as children of parent, and the returned view is not kept.
    inflater.inflate(R.layout.qa_event, parent);
    return bind(parent);
  }

  @NonNull
  public static QaEventBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in sequence. Any break skips the remaining lookups and the constructor,
    // leaving id on the failed resource. With collect_prizes missing, the six earlier views are
    // found but discarded, and the message names collect_prizes.
    missingId: {
      id = R.id.add_collect_points;
      Button addCollectPoints = rootView.findViewById(id);
      if (addCollectPoints == null) {
        break missingId;
      }

      id = R.id.collect_event_dialog;
      Button collectEventDialog = rootView.findViewById(id);
      if (collectEventDialog == null) {
        break missingId;
      }

      id = R.id.collect_event_end;
      RadioButton collectEventEnd = rootView.findViewById(id);
      if (collectEventEnd == null) {
        break missingId;
      }

      id = R.id.collect_event_progress;
      RadioButton collectEventProgress = rootView.findViewById(id);
      if (collectEventProgress == null) {
        break missingId;
      }

      id = R.id.collect_event_start;
      RadioButton collectEventStart = rootView.findViewById(id);
      if (collectEventStart == null) {
        break missingId;
      }

      id = R.id.collect_points_info;
      // The typed lookup means the view with this id must be a TextView or a subclass, or the
      // assignment throws ClassCastException.
      TextView collectPointsInfo = rootView.findViewById(id);
      if (collectPointsInfo == null) {
        break missingId;
      }

      id = R.id.collect_prizes;
      Button collectPrizes = rootView.findViewById(id);
      if (collectPrizes == null) {
        break missingId;
      }

      id = R.id.gardener_boost;
      Button gardenerBoost = rootView.findViewById(id);
      if (gardenerBoost == null) {
        break missingId;
      }

      id = R.id.main_event_radio_group;
      RadioGroup mainEventRadioGroup = rootView.findViewById(id);
      if (mainEventRadioGroup == null) {
        break missingId;
      }

      id = R.id.show_event_progress;
      Button showEventProgress = rootView.findViewById(id);
      if (showEventProgress == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every field of the new binding is non-null.
      return new QaEventBinding(rootView, addCollectPoints, collectEventDialog, collectEventEnd,
          collectEventProgress, collectEventStart, collectPointsInfo, collectPrizes, gardenerBoost,
          mainEventRadioGroup, showEventProgress);
    }
    // The message is built from the resource name rather than the raw integer id, so the failing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the statistic layout, whose root is a TableLayout, to fourteen TextView fields so callers
 * can set each statistic's text without their own lookups. Twelve of the fields come in pairs: a
 * plain and a Rotate variant for each of six names (1200, beginner, advanced, professional,
 * master, grandmaster). The remaining two hold played time and total completed puzzles. inflate
 * creates the table and passes it to bind, which resolves every field by ID and throws on the
 * first missing one. bind can also be given a table that was inflated elsewhere.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class StatisticBinding implements ViewBinding {
  /**
   * The TableLayout root is returned by getRoot and, unlike the text views, is not a public field.
   */
  @NonNull
  private final TableLayout rootView;

  /**
   * Each TextView field is non-null once construction succeeds, since bind refuses to build the
   * holder if any lookup result is null.
   */
  @NonNull
  public final TextView statistic1200;

  @NonNull
  public final TextView statistic1200Rotate;

  @NonNull
  public final TextView statisticAdvanced;

  @NonNull
  public final TextView statisticAdvancedRotate;

  @NonNull
  public final TextView statisticBeginner;

  @NonNull
  public final TextView statisticBeginnerRotate;

  @NonNull
  public final TextView statisticGrandmaster;

  @NonNull
  public final TextView statisticGrandmasterRotate;

  @NonNull
  public final TextView statisticMaster;

  @NonNull
  public final TextView statisticMasterRotate;

  @NonNull
  public final TextView statisticPlayedTime;

  @NonNull
  public final TextView statisticProfessional;

  @NonNull
  public final TextView statisticProfessionalRotate;

  @NonNull
  public final TextView statisticTotalCompletedPuzzles;

  /**
   * Parameter order must match the argument order in bind. All fourteen are TextViews, so a swap
   * would compile but wire the wrong view to a field.
   */
  private StatisticBinding(@NonNull TableLayout rootView, @NonNull TextView statistic1200,
      @NonNull TextView statistic1200Rotate, @NonNull TextView statisticAdvanced,
      @NonNull TextView statisticAdvancedRotate, @NonNull TextView statisticBeginner,
      @NonNull TextView statisticBeginnerRotate, @NonNull TextView statisticGrandmaster,
      @NonNull TextView statisticGrandmasterRotate, @NonNull TextView statisticMaster,
      @NonNull TextView statisticMasterRotate, @NonNull TextView statisticPlayedTime,
      @NonNull TextView statisticProfessional, @NonNull TextView statisticProfessionalRotate,
      @NonNull TextView statisticTotalCompletedPuzzles) {
    this.rootView = rootView;
    this.statistic1200 = statistic1200;
    this.statistic1200Rotate = statistic1200Rotate;
    this.statisticAdvanced = statisticAdvanced;
    this.statisticAdvancedRotate = statisticAdvancedRotate;
    this.statisticBeginner = statisticBeginner;
    this.statisticBeginnerRotate = statisticBeginnerRotate;
    this.statisticGrandmaster = statisticGrandmaster;
    this.statisticGrandmasterRotate = statisticGrandmasterRotate;
    this.statisticMaster = statisticMaster;
    this.statisticMasterRotate = statisticMasterRotate;
    this.statisticPlayedTime = statisticPlayedTime;
    this.statisticProfessional = statisticProfessional;
    this.statisticProfessionalRotate = statisticProfessionalRotate;
    this.statisticTotalCompletedPuzzles = statisticTotalCompletedPuzzles;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the table gets no container layout parameters, and callers add getRoot to a
   * container themselves.
   */
  @NonNull
  public static StatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout parameters. Attaching is left to the next step,
    // so bind always receives the table root rather than the parent.
    View root = inflater.inflate(R.layout.statistic, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, so a null parent in that case
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID and leaves the block on null. The constructor is reached only
    // when all fourteen views are found.
    missingId: {
      // findViewById searches rootView and everything beneath it, so the text views may sit at any
      // depth inside the table.
      TextView statistic1200 = rootView.findViewById(R.id.statistic_1200);
      if (statistic1200 == null) {
        id = R.id.statistic_1200;
        break missingId;
      }
      TextView statistic1200Rotate = rootView.findViewById(R.id.statistic_1200_rotate);
      if (statistic1200Rotate == null) {
        id = R.id.statistic_1200_rotate;
        break missingId;
      }
      TextView statisticAdvanced = rootView.findViewById(R.id.statistic_advanced);
      if (statisticAdvanced == null) {
        id = R.id.statistic_advanced;
        break missingId;
      }
      TextView statisticAdvancedRotate = rootView.findViewById(R.id.statistic_advanced_rotate);
      if (statisticAdvancedRotate == null) {
        id = R.id.statistic_advanced_rotate;
        break missingId;
      }
      TextView statisticBeginner = rootView.findViewById(R.id.statistic_beginner);
      if (statisticBeginner == null) {
        id = R.id.statistic_beginner;
        break missingId;
      }
      TextView statisticBeginnerRotate = rootView.findViewById(R.id.statistic_beginner_rotate);
      if (statisticBeginnerRotate == null) {
        id = R.id.statistic_beginner_rotate;
        break missingId;
      }
      TextView statisticGrandmaster = rootView.findViewById(R.id.statistic_grandmaster);
      if (statisticGrandmaster == null) {
        id = R.id.statistic_grandmaster;
        break missingId;
      }
      TextView statisticGrandmasterRotate = rootView.findViewById(R.id.statistic_grandmaster_rotate);
      if (statisticGrandmasterRotate == null) {
        id = R.id.statistic_grandmaster_rotate;
        break missingId;
      }
      TextView statisticMaster = rootView.findViewById(R.id.statistic_master);
      if (statisticMaster == null) {
        id = R.id.statistic_master;
        break missingId;
      }
      TextView statisticMasterRotate = rootView.findViewById(R.id.statistic_master_rotate);
      if (statisticMasterRotate == null) {
        id = R.id.statistic_master_rotate;
        break missingId;
      }
      TextView statisticPlayedTime = rootView.findViewById(R.id.statistic_played_time);
      if (statisticPlayedTime == null) {
        id = R.id.statistic_played_time;
        break missingId;
      }
      TextView statisticProfessional = rootView.findViewById(R.id.statistic_professional);
      if (statisticProfessional == null) {
        id = R.id.statistic_professional;
        break missingId;
      }
      TextView statisticProfessionalRotate = rootView.findViewById(R.id.statistic_professional_rotate);
      if (statisticProfessionalRotate == null) {
        id = R.id.statistic_professional_rotate;
        break missingId;
      }
      // This is the last lookup, and the failure path after the block is shared by every check
      // above it.
      TextView statisticTotalCompletedPuzzles = rootView.findViewById(R.id.statistic_total_completed_puzzles);
      if (statisticTotalCompletedPuzzles == null) {
        id = R.id.statistic_total_completed_puzzles;
        break missingId;
      }
      // Casting to TableLayout fails with ClassCastException if bind is given a root of another
      // type.
      return new StatisticBinding((TableLayout) rootView, statistic1200, statistic1200Rotate,
          statisticAdvanced, statisticAdvancedRotate, statisticBeginner, statisticBeginnerRotate,
          statisticGrandmaster, statisticGrandmasterRotate, statisticMaster, statisticMasterRotate,
          statisticPlayedTime, statisticProfessional, statisticProfessionalRotate,
          statisticTotalCompletedPuzzles);
    }
    // Turns the recorded ID into its resource name; for example, a missing statistic_master_rotate
    // is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the qa_anti_addiction layout: five buttons named for minute amounts and a checkbox.
 * inflate attaches the layout into a required parent and binds from that parent, which becomes the
 * root. bind resolves six ids, some in camelCase and some in snake_case, in the order the fields
 * are declared. It throws a NullPointerException naming the first id that is absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * The binding class for the layout file {@code qa_anti_addiction.xml}.
 */

public final class QaAntiAddictionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button antiAddictionAdd14MinutesBtn;

  @NonNull
  public final Button antiAddictionAdd1MinuteBtn;

  @NonNull
  public final Button antiAddictionAdd29MinutesBtn;

  @NonNull
  public final Button antiAddictionAdd59MinutesBtn;

  @NonNull
  public final Button antiAddictionAdd5MinutesBtn;

  @NonNull
  public final AppCompatCheckBox quickAntiAddiction;

  private QaAntiAddictionBinding(@NonNull View rootView,
      @NonNull Button antiAddictionAdd14MinutesBtn, @NonNull Button antiAddictionAdd1MinuteBtn,
      @NonNull Button antiAddictionAdd29MinutesBtn, @NonNull Button antiAddictionAdd59MinutesBtn,
      @NonNull Button antiAddictionAdd5MinutesBtn,
      @NonNull AppCompatCheckBox quickAntiAddiction) {
    this.rootView = rootView;
    this.antiAddictionAdd14MinutesBtn = antiAddictionAdd14MinutesBtn;
    this.antiAddictionAdd1MinuteBtn = antiAddictionAdd1MinuteBtn;
    this.antiAddictionAdd29MinutesBtn = antiAddictionAdd29MinutesBtn;
    this.antiAddictionAdd59MinutesBtn = antiAddictionAdd59MinutesBtn;
    this.antiAddictionAdd5MinutesBtn = antiAddictionAdd5MinutesBtn;
    this.quickAntiAddiction = quickAntiAddiction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaAntiAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this call attaches the views and returns parent, and that return
    // value is ignored.
    inflater.inflate(R.layout.qa_anti_addiction, parent);
    return bind(parent);
  }

  @NonNull
  public static QaAntiAddictionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id resource is written in camelCase, while the 1 and 5 minute ids below use
      // snake_case. Each field must be matched to the id the layout actually declares.
      id = R.id.antiAddictionAdd14MinutesBtn;
      Button antiAddictionAdd14MinutesBtn = rootView.findViewById(id);
      if (antiAddictionAdd14MinutesBtn == null) {
        break missingId;
      }

      // The field name antiAddictionAdd1MinuteBtn is the camelCase form of this snake_case id.
      id = R.id.anti_addiction_add_1_minute_btn;
      Button antiAddictionAdd1MinuteBtn = rootView.findViewById(id);
      if (antiAddictionAdd1MinuteBtn == null) {
        break missingId;
      }

      id = R.id.antiAddictionAdd29MinutesBtn;
      Button antiAddictionAdd29MinutesBtn = rootView.findViewById(id);
      if (antiAddictionAdd29MinutesBtn == null) {
        break missingId;
      }

      id = R.id.antiAddictionAdd59MinutesBtn;
      Button antiAddictionAdd59MinutesBtn = rootView.findViewById(id);
      if (antiAddictionAdd59MinutesBtn == null) {
        break missingId;
      }

      id = R.id.anti_addiction_add_5_minutes_btn;
      Button antiAddictionAdd5MinutesBtn = rootView.findViewById(id);
      if (antiAddictionAdd5MinutesBtn == null) {
        break missingId;
      }

      id = R.id.quickAntiAddiction;
      // The typed findViewById casts at the assignment, so the view with this id must be an
      // AppCompatCheckBox or a subclass, or a ClassCastException is thrown.
      AppCompatCheckBox quickAntiAddiction = rootView.findViewById(id);
      if (quickAntiAddiction == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The arguments follow the constructor's field
      // order.
      return new QaAntiAddictionBinding(rootView, antiAddictionAdd14MinutesBtn,
          antiAddictionAdd1MinuteBtn, antiAddictionAdd29MinutesBtn, antiAddictionAdd59MinutesBtn,
          antiAddictionAdd5MinutesBtn, quickAntiAddiction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

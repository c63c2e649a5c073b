/*
 * Binds the two buttons of the qa_renralor layout. inflate attaches the layout into a required
 * parent and binds from that parent, which becomes the root. bind finds both buttons by id, or
 * throws naming the one that is missing.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

import java.util.Objects;

/**
 * The binding class for the layout file {@code qa_renralor.xml}.
 */

public final class QaRenralorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button resetRenraLor;

  @NonNull
  public final Button solveRenraLor;

  private QaRenralorBinding(@NonNull View rootView, @NonNull Button resetRenraLor,
      @NonNull Button solveRenraLor) {
    this.rootView = rootView;
    this.resetRenraLor = resetRenraLor;
    this.solveRenraLor = solveRenraLor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QaRenralorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.qa_renralor, parent);
    return bind(parent);
  }

  @NonNull
  public static QaRenralorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field resetRenraLor is filled from the reset_cross_bonus id, so the field and resource
      // names differ. Search by this id, not by the field name, when editing the layout.
      id = R.id.reset_cross_bonus;
      Button resetRenraLor = rootView.findViewById(id);
      if (resetRenraLor == null) {
        break missingId;
      }

      // Likewise, solveRenraLor reads the solve_cross_bonus id.
      id = R.id.solve_cross_bonus;
      Button solveRenraLor = rootView.findViewById(id);
      if (solveRenraLor == null) {
        break missingId;
      }

      // Both lookups succeeded at this point. rootView is stored as given, with no cast.
      return new QaRenralorBinding(rootView, resetRenraLor, solveRenraLor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_dialog_big_info layout: a WebView, a button and a title text under a
 * ConstraintLayout root. Callers get the binding from either inflate overload or from bind on an
 * existing view. bind checks the three ids in order and throws NullPointerException naming the
 * first one absent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogBigInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView bigInfoWbv;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * Called only from bind, once all three lookups have returned non-null views.
   */
  private FragmentDialogBigInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView bigInfoWbv, @NonNull Button clearBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.bigInfoWbv = bigInfoWbv;
    this.clearBtn = clearBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBigInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBigInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_big_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBigInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks decides which id is reported: if both clear_btn and title_txt are
    // absent, only clear_btn appears in the message, since the walk stops at the first null.
    missingId: {
      id = R.id.big_info_wbv;
      WebView bigInfoWbv = rootView.findViewById(id);
      if (bigInfoWbv == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDialogBigInfoBinding((ConstraintLayout) rootView, bigInfoWbv, clearBtn,
          titleTxt);
    }
    // id still holds the constant whose lookup failed; its resource name becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package sollavex.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.ClockTimer;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for decor_event_action_dialog.xml: the decor event's action dialog: the action, info and close buttons.
 */
public final class SollaVexActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final ClickableImageView closeBtn;

  @NonNull
  public final ClickableImageView infoBtn;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ClockTimer timer;

  @NonNull
  public final TextView titleText;

  private SollaVexActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionBtn,
      @NonNull ClickableImageView closeBtn,
      @NonNull ClickableImageView infoBtn, @NonNull ImageView banner,
      @NonNull TextView descriptionText, @NonNull ProgressBar loading, @NonNull ClockTimer timer,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.closeBtn = closeBtn;
    this.infoBtn = infoBtn;
    this.banner = banner;
    this.descriptionText = descriptionText;
    this.loading = loading;
    this.timer = timer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SollaVexActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SollaVexActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decor_event_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SollaVexActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ClickableImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ClickableImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.timer;
      ClockTimer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SollaVexActionBinding((ConstraintLayout) rootView, actionBtn, closeBtn, infoBtn,
          banner, descriptionText, loading, timer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

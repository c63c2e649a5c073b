/*
 * Binds the audio_ad_banner_view layout to a typed holder. inflate creates the view tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up the children in a fixed
 * order and hands them all to the private constructor. Lookup stops at the first absent child, so
 * when several are missing only the earliest in that order is named in the NullPointerException.
 * The report button comes first in that order and the unmute button last. Each field is final and
 * set once, so a binding keeps the views it found at bind time.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

/**
 * Handles for audio_ad_banner_view: the ad report button and icon, plus the evtavio banner card,
 * mute, unmute and skip buttons, and the timer fill and text. All eight children are required.
 */
public final class AudioAdBannerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button adReportButton;

  @NonNull
  public final ImageView adReportInfoIcon;

  @NonNull
  public final CardView evtavioBannerMediumRectangle;

  @NonNull
  public final ImageView evtavioMuteButton;

  @NonNull
  public final ImageView evtavioSkipButton;

  @NonNull
  public final ProgressBar evtavioTimerFill;

  @NonNull
  public final TextView evtavioTimerText;

  @NonNull
  public final ImageView evtavioUnmuteButton;

  private AudioAdBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button adReportButton,
      @NonNull ImageView adReportInfoIcon, @NonNull CardView evtavioBannerMediumRectangle,
      @NonNull ImageView evtavioMuteButton, @NonNull ImageView evtavioSkipButton,
      @NonNull ProgressBar evtavioTimerFill, @NonNull TextView evtavioTimerText,
      @NonNull ImageView evtavioUnmuteButton) {
    this.rootView = rootView;
    this.adReportButton = adReportButton;
    this.adReportInfoIcon = adReportInfoIcon;
    this.evtavioBannerMediumRectangle = evtavioBannerMediumRectangle;
    this.evtavioMuteButton = evtavioMuteButton;
    this.evtavioSkipButton = evtavioSkipButton;
    this.evtavioTimerFill = evtavioTimerFill;
    this.evtavioTimerText = evtavioTimerText;
    this.evtavioUnmuteButton = evtavioUnmuteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: there is no parent, so there are no parent layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so one code path serves both cases; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(ViewIdResources.audio_ad_banner_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAdBannerBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its id for the error below.
    int id;
    missingId: {
      // Example: if the report button and info icon exist but evtavio_banner_medium_rectangle does
      // not, the third lookup breaks with id holding that id. The message then ends with that id's
      // resource name, and the remaining five children are never checked.
      id = AppResourceIds.ad_report_button;
      Button adReportButton = ViewBindings.findChildViewById(rootView, id);
      if (adReportButton == null) {
        break missingId;
      }

      id = AppResourceIds.ad_report_info_icon;
      ImageView adReportInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (adReportInfoIcon == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_banner_medium_rectangle;
      CardView evtavioBannerMediumRectangle = ViewBindings.findChildViewById(rootView, id);
      if (evtavioBannerMediumRectangle == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_mute_button;
      ImageView evtavioMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (evtavioMuteButton == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_skip_button;
      ImageView evtavioSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (evtavioSkipButton == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_timer_fill;
      ProgressBar evtavioTimerFill = ViewBindings.findChildViewById(rootView, id);
      if (evtavioTimerFill == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_timer_text;
      TextView evtavioTimerText = ViewBindings.findChildViewById(rootView, id);
      if (evtavioTimerText == null) {
        break missingId;
      }

      id = AppResourceIds.evtavio_unmute_button;
      ImageView evtavioUnmuteButton = ViewBindings.findChildViewById(rootView, id);
      if (evtavioUnmuteButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout, else ClassCastException.
      return new AudioAdBannerBinding((ConstraintLayout) rootView, adReportButton, adReportInfoIcon,
          evtavioBannerMediumRectangle, evtavioMuteButton, evtavioSkipButton, evtavioTimerFill,
          evtavioTimerText, evtavioUnmuteButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.gp.R;

/**
 * Binding for about_fragment.xml: the about screen: credits, links to the community, support, the legal texts and consent settings.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeConsentSettings;

  @NonNull
  public final TextView checkOut;

  @NonNull
  public final TextView createdByTxt;

  @NonNull
  public final Button facebookCommunityBtn;

  @NonNull
  public final ImageView instagramBtn;

  @NonNull
  public final TextView privacyPolicyTxt;

  @NonNull
  public final ImageView spotifyBtn;

  @NonNull
  public final Button supportBtn;

  @NonNull
  public final TextView termsOfUseTxt;

  @NonNull
  public final ImageView tiktokBtn;

  @NonNull
  public final ImageView youtubeBtn;

  private AboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeConsentSettings,
      @NonNull TextView checkOut,
      @NonNull TextView createdByTxt,
      @NonNull Button facebookCommunityBtn,
      @NonNull ImageView instagramBtn,
      @NonNull TextView privacyPolicyTxt,
      @NonNull ImageView spotifyBtn,
      @NonNull Button supportBtn,
      @NonNull TextView termsOfUseTxt,
      @NonNull ImageView tiktokBtn,
      @NonNull ImageView youtubeBtn) {
    this.rootView = rootView;
    this.changeConsentSettings = changeConsentSettings;
    this.checkOut = checkOut;
    this.createdByTxt = createdByTxt;
    this.facebookCommunityBtn = facebookCommunityBtn;
    this.instagramBtn = instagramBtn;
    this.privacyPolicyTxt = privacyPolicyTxt;
    this.spotifyBtn = spotifyBtn;
    this.supportBtn = supportBtn;
    this.termsOfUseTxt = termsOfUseTxt;
    this.tiktokBtn = tiktokBtn;
    this.youtubeBtn = youtubeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_consent_settings;
      TextView changeConsentSettings = ViewBindings.findChildViewById(rootView, id);
      if (changeConsentSettings == null) {
        break missingId;
      }

      id = R.id.check_out;
      TextView checkOut = ViewBindings.findChildViewById(rootView, id);
      if (checkOut == null) {
        break missingId;
      }

      id = R.id.created_by_txt;
      TextView createdByTxt = ViewBindings.findChildViewById(rootView, id);
      if (createdByTxt == null) {
        break missingId;
      }

      id = R.id.facebook_community_btn;
      Button facebookCommunityBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookCommunityBtn == null) {
        break missingId;
      }

      id = R.id.instagram_btn;
      ImageView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_txt;
      TextView privacyPolicyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      id = R.id.spotify_btn;
      ImageView spotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (spotifyBtn == null) {
        break missingId;
      }

      id = R.id.support_btn;
      Button supportBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use_txt;
      TextView termsOfUseTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTxt == null) {
        break missingId;
      }

      id = R.id.tiktok_btn;
      ImageView tiktokBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiktokBtn == null) {
        break missingId;
      }

      id = R.id.youtube_btn;
      ImageView youtubeBtn = ViewBindings.findChildViewById(rootView, id);
      if (youtubeBtn == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, changeConsentSettings, checkOut, createdByTxt, facebookCommunityBtn, instagramBtn, privacyPolicyTxt, spotifyBtn, supportBtn, termsOfUseTxt, tiktokBtn, youtubeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

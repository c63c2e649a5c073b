package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.databinding.LoadingLayoutBinding;
import com.rentania.mpuzzle.gp.R;

/**
 * Binding for my_account.xml: the account screen with its statistics, subscription state, social,
 * email and tournament profiles, market id and account deletion. Every view is required.
 */
public final class MyAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final StatisticLayout statisticLayout;

  @NonNull
  public final SubscriptionLayout subscriptionLayout;

  @NonNull
  public final LinearLayout loginButtonsLayout;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final LinearLayout facebookProfileLayout;

  @NonNull
  public final ImageView facebookAvatar;

  @NonNull
  public final TextView facebookNameText;

  @NonNull
  public final LinearLayout googleProfileLayout;

  @NonNull
  public final ImageView googleAvatar;

  @NonNull
  public final TextView googleNameText;

  @NonNull
  public final Button emailLoginButton;

  @NonNull
  public final LinearLayout emailLoginLayout;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout tournamentProfileLayout;

  @NonNull
  public final ImageView tournamentAvatar;

  @NonNull
  public final ImageView tournamentFrame;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final Button tournamentEditButton;

  @NonNull
  public final TextView marketIdText;

  @NonNull
  public final Button copyButton;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final TextView deleteAccountView;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  private MyAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scrollView,
      @NonNull LinearLayout contentContainer,
      @NonNull StatisticLayout statisticLayout,
      @NonNull SubscriptionLayout subscriptionLayout,
      @NonNull LinearLayout loginButtonsLayout,
      @NonNull Button facebookLoginButton,
      @NonNull Button googleLoginButton,
      @NonNull LinearLayout facebookProfileLayout,
      @NonNull ImageView facebookAvatar,
      @NonNull TextView facebookNameText,
      @NonNull LinearLayout googleProfileLayout,
      @NonNull ImageView googleAvatar,
      @NonNull TextView googleNameText,
      @NonNull Button emailLoginButton,
      @NonNull LinearLayout emailLoginLayout,
      @NonNull TextView emailText,
      @NonNull LinearLayout tournamentProfileLayout,
      @NonNull ImageView tournamentAvatar,
      @NonNull ImageView tournamentFrame,
      @NonNull TextView tournamentName,
      @NonNull Button tournamentEditButton,
      @NonNull TextView marketIdText,
      @NonNull Button copyButton,
      @NonNull Button deleteAccountButton,
      @NonNull TextView deleteAccountView,
      @NonNull LoadingLayoutBinding loadingLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.contentContainer = contentContainer;
    this.statisticLayout = statisticLayout;
    this.subscriptionLayout = subscriptionLayout;
    this.loginButtonsLayout = loginButtonsLayout;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.facebookProfileLayout = facebookProfileLayout;
    this.facebookAvatar = facebookAvatar;
    this.facebookNameText = facebookNameText;
    this.googleProfileLayout = googleProfileLayout;
    this.googleAvatar = googleAvatar;
    this.googleNameText = googleNameText;
    this.emailLoginButton = emailLoginButton;
    this.emailLoginLayout = emailLoginLayout;
    this.emailText = emailText;
    this.tournamentProfileLayout = tournamentProfileLayout;
    this.tournamentAvatar = tournamentAvatar;
    this.tournamentFrame = tournamentFrame;
    this.tournamentName = tournamentName;
    this.tournamentEditButton = tournamentEditButton;
    this.marketIdText = marketIdText;
    this.copyButton = copyButton;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountView = deleteAccountView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.statistic_layout;
      View statisticLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (statisticLayoutView == null) {
        break missingId;
      }
      StatisticLayout statisticLayout = StatisticLayout.bind(statisticLayoutView);

      id = R.id.subscription_layout;
      View subscriptionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionLayoutView == null) {
        break missingId;
      }
      SubscriptionLayout subscriptionLayout = SubscriptionLayout.bind(subscriptionLayoutView);

      id = R.id.login_buttons_layout;
      LinearLayout loginButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonsLayout == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      Button facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.facebook_profile_layout;
      LinearLayout facebookProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookProfileLayout == null) {
        break missingId;
      }

      id = R.id.facebook_avatar;
      ImageView facebookAvatar = ViewBindings.findChildViewById(rootView, id);
      if (facebookAvatar == null) {
        break missingId;
      }

      id = R.id.facebook_name_text;
      TextView facebookNameText = ViewBindings.findChildViewById(rootView, id);
      if (facebookNameText == null) {
        break missingId;
      }

      id = R.id.google_profile_layout;
      LinearLayout googleProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (googleProfileLayout == null) {
        break missingId;
      }

      id = R.id.google_avatar;
      ImageView googleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (googleAvatar == null) {
        break missingId;
      }

      id = R.id.google_name_text;
      TextView googleNameText = ViewBindings.findChildViewById(rootView, id);
      if (googleNameText == null) {
        break missingId;
      }

      id = R.id.email_login_button;
      Button emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.email_login_layout;
      LinearLayout emailLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tournament_profile_layout;
      LinearLayout tournamentProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (tournamentProfileLayout == null) {
        break missingId;
      }

      id = R.id.tournament_avatar;
      ImageView tournamentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tournamentAvatar == null) {
        break missingId;
      }

      id = R.id.tournament_frame;
      ImageView tournamentFrame = ViewBindings.findChildViewById(rootView, id);
      if (tournamentFrame == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.tournament_edit_button;
      Button tournamentEditButton = ViewBindings.findChildViewById(rootView, id);
      if (tournamentEditButton == null) {
        break missingId;
      }

      id = R.id.market_id_text;
      TextView marketIdText = ViewBindings.findChildViewById(rootView, id);
      if (marketIdText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.delete_account_view;
      TextView deleteAccountView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingLayoutView);

      return new MyAccountBinding((FrameLayout) rootView, scrollView, contentContainer, statisticLayout, subscriptionLayout, loginButtonsLayout, facebookLoginButton, googleLoginButton, facebookProfileLayout, facebookAvatar, facebookNameText, googleProfileLayout, googleAvatar, googleNameText, emailLoginButton, emailLoginLayout, emailText, tournamentProfileLayout, tournamentAvatar, tournamentFrame, tournamentName, tournamentEditButton, marketIdText, copyButton, deleteAccountButton, deleteAccountView, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The statistic_layout block: played time and the total of completed puzzles. */
  public static final class StatisticLayout {
    @NonNull
    public final TextView playTimeText;

    @NonNull
    public final TextView totalCountText;

    private StatisticLayout(@NonNull TextView playTimeText, @NonNull TextView totalCountText) {
      this.playTimeText = playTimeText;
      this.totalCountText = totalCountText;
    }

    @NonNull
    static StatisticLayout bind(@NonNull View rootView) {
      int id = R.id.play_time_text;
      TextView playTimeText = ViewBindings.findChildViewById(rootView, id);
      if (playTimeText != null) {
        id = R.id.total_count_text;
        TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
        if (totalCountText != null) {
          return new StatisticLayout(playTimeText, totalCountText);
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }

  /** The subscription_layout block: the subscribed mark and the subscribe button. */
  public static final class SubscriptionLayout {
    @NonNull
    public final ImageView subscribedIcon;

    @NonNull
    public final Button subscribeButton;

    private SubscriptionLayout(@NonNull ImageView subscribedIcon, @NonNull Button subscribeButton) {
      this.subscribedIcon = subscribedIcon;
      this.subscribeButton = subscribeButton;
    }

    @NonNull
    static SubscriptionLayout bind(@NonNull View rootView) {
      int id = R.id.subscribed_icon;
      ImageView subscribedIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribedIcon != null) {
        id = R.id.subscribe_button;
        Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
        if (subscribeButton != null) {
          return new SubscriptionLayout(subscribedIcon, subscribeButton);
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}

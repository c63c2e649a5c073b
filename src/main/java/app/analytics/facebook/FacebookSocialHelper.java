/*
 * Implements the app's social-network contract on the Facebook SDK: login and logout, reading the
 * current profile and token, fetching friends, sharing images and videos, and showing a
 * game-request dialog. Login, share and game-request results all flow through one lazily created
 * CallbackManager, which only sees them when the host forwards onActivityResult. onCreate
 * schedules token and profile trackers that turn SDK changes into state and profile notifications;
 * the first time a profile appears, they also trigger registration analytics and a backend login.
 * A share that the dialog cannot show is parked in pending fields and replayed after a successful
 * login. onDestroy drops the callbacks and stops the trackers.
 */
package app.analytics.facebook;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.social.helpers.AbstractSocialNetwork;
import com.rentania.mpuzzle.android.social.helpers.SocialProfile;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.AppContext;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.Toaster;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import app.di4.MainComponent;
import api.LoginNetwork;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSocialHelper extends AbstractSocialNetwork {

  /**
   * This is the only permission requested at login, and fetchFriends relies on it to read
   * /me/friends.
   */
  public static final List<String> READ_PERMISSIONS = Arrays.asList("user_friends");

  private EvritoAnalyticsManager analytics;
  /**
   * This field holds the source that started the current login. The login callback reads it on
   * success to send analytics, then clears it; cancel and error clear it as well.
   */
  @Nullable
  private SocialSource loginListener;
  private BaseAnalyticsManager analyticsManager;

  private ProfileTracker profileTracker;
  private AccessTokenTracker accessTokenTracker;

  private ShareDialog shareDialog;
  private CallbackManager callbackManager;

  private FacebookCallback<Sharer.Result> shareCallback;
  private FacebookCallback<LoginResult> loginCallback;

  /**
   * A share waiting for login. After a successful login at most one share is replayed, and the
   * image is checked before the video.
   */
  private File pendingImageFile;
  private File pendingVideoFile;
  private String pendingVideoHashtag;

  /**
   * Null means the friends have not been fetched yet. The cache is cleared on logout and on
   * reauthorize; isFriend reads it but never fills it.
   */
  @Nullable
  private List<SoUserFriend> cachedFriends;

  public FacebookSocialHelper(BaseAnalyticsManager analyticsManager,
      EvritoAnalyticsManager analytics) {
    this.analyticsManager = analyticsManager;
    this.analytics = analytics;
  }

  /**
   * Each entry must have id, name, first_name, last_name and picture.data.url, or getString
   * throws. Because the catch sits outside the loop, one bad entry stops the page but keeps
   * earlier entries. For example, with three items where the second lacks last_name, the result
   * holds one friend.
   */
  private ArrayList<SoUserFriend> parseFriends(@NonNull JSONObject opt) {
    ArrayList<SoUserFriend> friendList = new ArrayList<>();
    try {
      JSONArray array = opt.optJSONArray("data");
      if (array != null) {
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = (JSONObject) array.get(i);
          SoUserFriend user = new SoUserFriend();
          user.setUserId(item.getString("id"));
          user.setName(item.getString("name"));
          user.setFirstName(item.getString("first_name"));
          user.setLastName(item.getString("last_name"));
          user.setActive(item.optBoolean("installed"));
          String url = item.getJSONObject("picture").getJSONObject("data").getString("url");
          user.setAvatar(url);
          friendList.add(user);
        }
      }
    } catch (JSONException e) {
      CrashLogger.logException(e);
      timber.log.Timber.e(e);
    }
    return friendList;
  }

  /**
   * Fires three login/registration analytics events, clears the stored user session, then asks the
   * app-wide API manager to log in. The cast requires the application context to implement
   * MainComponent.
   */
  private void handleProfileLogin(@NotNull Profile profile) {
    FacebookAnalyticsLogger.getInstance().userRegistered();
    FirebaseAnalyticsHelper.INSTANCE.sendFbLoginEvent();
    analyticsManager.sendFbLoginEvent(profile.getId());
    UserSession.getInstance().clear();

    ((MainComponent) AppContext.getInstance().getAppContext())
        .getEvritoApiManager()
        .login();
  }

  /**
   * Drops the cache so the first fetch after reauthorization goes to the network. It does nothing
   * without an activity, and SDK exceptions are printed, not rethrown.
   */
  private void reauthorize() {
    cachedFriends = null;
    if (activity != null) {
      try {
        LoginManager.getInstance().reauthorizeDataAccess(activity);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Registers the login callback only once per CallbackManager. onDestroy nulls both fields, so
   * the next logIn registers a fresh callback on a fresh manager.
   */
  private synchronized void initLoginCallback() {
    if (loginCallback == null) {
      loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
          onLoginStateChanged(true);
          // If both an image and a video are pending, only the image is shared and the video stays
          // parked. The pending field is cleared after the call even if shareImage parked it
          // again.
          if (pendingImageFile != null) {
            shareImage(pendingImageFile, loginListener);
            pendingImageFile = null;
          } else if (pendingVideoFile != null) {
            shareVideo(pendingVideoFile, pendingVideoHashtag, loginListener);
            pendingVideoHashtag = null;
            pendingVideoFile = null;
          }
          // Login analytics are sent only for logins that went through logIn, because only logIn
          // sets the listener.
          if (loginListener != null) {
            analytics.sendFacebookLogin(loginListener);
            loginListener = null;
          }
        }

        @Override
        public void onCancel() {
          // A cancelled login discards any parked share and forgets the listener.
          pendingImageFile = null;
          pendingVideoFile = null;
          pendingVideoHashtag = null;
          loginListener = null;
        }

        @Override
        public void onError(FacebookException error) {
          pendingImageFile = null;
          pendingVideoFile = null;
          pendingVideoHashtag = null;
          loginListener = null;
        }
      };
      LoginManager.getInstance().registerCallback(getCallbackManager(), loginCallback);
    }
  }

  private synchronized CallbackManager getCallbackManager() {
    if (callbackManager == null) {
      callbackManager = CallbackManager.Factory.create();
    }
    return callbackManager;
  }

  @Nullable
  private Profile getCurrentProfile() {
    try {
      return Profile.getCurrentProfile();
    } catch (Exception e) {
    }

    return null;
  }

  @NonNull
  private List<SoUserFriend> getCachedFriends(AccessToken accessToken) {
    // An empty list is returned when there is no valid token. When data access has expired,
    // reauthorization starts and an empty list is returned. Otherwise the first call fetches the
    // friends and later calls return that same cached list.
    if (!isLogged()) {
      return new ArrayList<>();
    }

    if (isDataAccessExpired()) {
      reauthorize();
      return new ArrayList<>();
    }

    if (cachedFriends == null) {
      cachedFriends = fetchFriends(accessToken);
    }
    return cachedFriends;
  }

  @NonNull
  private ArrayList<SoUserFriend> fetchFriends(AccessToken accessToken) {
    Bundle parameters = new Bundle();
    parameters.putString("fields", "id,name,first_name,last_name, installed,limit=200,picture.height(100).width(100)"); // Parameters that we need for friends
    // Asks for up to 5000 friends per page; fetchFriends follows further pages.
    parameters.putString("limit", "5000");

    GraphRequest request = new GraphRequest(accessToken, "/me/friends", parameters, HttpMethod.GET);
    ArrayList<SoUserFriend> list = new ArrayList<>();
    GraphResponse response = null;
    // The first pass runs the initial request, and later passes ask the previous response for the
    // next page, returning once there is none. A response without a JSON body still moves paging
    // along, because response has already been assigned. executeAndWait blocks, so this must not
    // run on the main thread.
    while (true) {
      if (response != null) {
        request = response.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
        if (request == null) {
          return list;
        }
      }

      response = request.executeAndWait();

      JSONObject jsonObject = response.getJSONObject();
      if (jsonObject == null) {
        continue;
      }

      ArrayList<SoUserFriend> friendList = parseFriends(jsonObject);
      list.addAll(friendList);
    }
  }

  /**
   * The dialog is created only when an activity is attached; otherwise this returns null. Its
   * callback turns success or error into a toast.
   */
  private synchronized ShareDialog getShareDialog() {
    if (shareDialog == null && activity != null) {
      shareDialog = new ShareDialog(activity);
      shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
          showShareSuccess();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
          showShareError();
        }
      };
      shareDialog.registerCallback(getCallbackManager(), shareCallback);
    }

    return shareDialog;
  }

  /**
   * Safe to call more than once: each tracker is created and started once, until onDestroy clears
   * it.
   */
  private void startTracking2() {

    try {
      if (accessTokenTracker == null) {
        accessTokenTracker = new AccessTokenTracker() {
          @Override
          protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            // Compares references, so any token change, including a refresh, reports a state in
            // which "logged in" means the new token is non-null.
            if (oldAccessToken != currentAccessToken) {
              onLoginStateChanged(currentAccessToken != null);
            }
          }
        };
        accessTokenTracker.startTracking();
      }

      if (profileTracker == null) {
        profileTracker = new ProfileTracker() {
          @Override
          protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
            // handleProfileLogin runs only when there was no profile before and there is one now.
            // Other profile updates only send the change notification.
            if (oldProfile == null && newProfile != null) {
              handleProfileLogin(newProfile);
            }
            notifyProfileChanged();
          }
        };
        profileTracker.startTracking();
      }
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  /**
   * Runs on the subscribing thread and may do blocking network paging through getCachedFriends.
   */
  private void fetchFriendsForCallback(SingleEmitter emitter) throws Exception {
    AccessToken accessToken = getAccessToken();
    emitter.onSuccess(getCachedFriends(accessToken));
  }

  /**
   * Logging out also clears the friend cache and the user session, so a later login starts from an
   * empty state.
   */
  private void onLoginStateChanged(boolean logged) {
    notifyFbStateChanged(logged);
    if (logged) {
      timber.log.Timber.d("Logged in facebook successfully");
    } else {
      timber.log.Timber.d("Logged out from facebook");
      cachedFriends = null;
      UserSession.getInstance().clear();
    }
  }

  protected void showShareError() {
    if (activity == null) {
      return;
    }

    Toaster.shortToast.show(activity, StringResourceIds.share_error_message);
  }

  protected void showShareSuccess() {
    if (activity == null) {
      return;
    }

    Toaster.shortToast.show(activity, StringResourceIds.share_sent);
  }

  @Override
  public Single<List<SoUserFriend>> getFriends() {
    // The Single is cold, so each subscription repeats the lookup, but it reuses the cached list
    // after the first fetch.
    return Single.create(emitter -> fetchFriendsForCallback(emitter));
  }

  @Override
  public String getNetworkName() {
    return LoginNetwork.FACEBOOK.getCode();
  }

  @Override
  @Nullable
  public SocialProfile getProfile() {

    Profile profile = getCurrentProfile();
    if (isLogged() && profile != null) {
      return new FacebookSocialProfile(profile);
    }

    return null;
  }

  @Override
  @Nullable
  public String getToken() {
    final AccessToken accessToken = getAccessToken();
    if (accessToken != null) {
      return accessToken.getToken();
    }
    return null;
  }

  /**
   * A missing token counts as expired.
   */
  public boolean isDataAccessExpired() {
    AccessToken accessToken = getAccessToken();
    if (accessToken != null) {
      return accessToken.isDataAccessExpired();
    }
    return true;
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isFriend(String userId) {
    // Requires an attached activity. It returns false for the current user's own id and before any
    // friends have been cached. Ids are compared without regard to case.
    if (!activity.isFbLogged()) {
      return false;
    }

    Profile profile = getCurrentProfile();
    if (profile == null || userId.equalsIgnoreCase(profile.getId())) {
      return false;
    }

    List<SoUserFriend> friends = cachedFriends;
    if (friends == null) {
      return false;
    }

    for (SoUserFriend friend : friends) {
      if (friend.getUserId().equalsIgnoreCase(userId)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isLogged() {
    try {
      AccessToken at = AccessToken.getCurrentAccessToken();
      // An expired token counts as logged out, and any SDK exception also yields false.
      return at != null && !at.isExpired();
    } catch (Exception e) {
    }
    return false;
  }

  @Override
  public void logIn(SocialSource socialSource) {
    // The listener is stored before the callback is registered so that onSuccess can read it.
    loginListener = socialSource;

    initLoginCallback();
    try {
      LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void logOut() {
    try {
      LoginManager.getInstance().logOut();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Local state is cleared even if the SDK logout threw.
    onLoginStateChanged(false);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Forwarding here is what delivers login, share and game-request results to their registered
    // callbacks.
    if (getCallbackManager() != null) {
      getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(BaseActivity activity) {
    super.onCreate(activity);

    // Tracker start-up is deferred through ViewUtils.postToDecorView instead of running inside
    // onCreate.
    ViewUtils.postToDecorView(activity, () -> {
      startTracking2();
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Callbacks registered on the old manager become unreachable; the login and share callbacks
    // are registered again lazily on a new manager.
    callbackManager = null;
    shareDialog = null;
    loginCallback = null;
    shareCallback = null;

    if (accessTokenTracker != null) {
      accessTokenTracker.stopTracking();
      accessTokenTracker = null;
    }

    if (profileTracker != null) {
      profileTracker.stopTracking();
      profileTracker = null;
    }
  }

  /**
   * Package-private; SDK exceptions are swallowed and null is returned.
   */
  AccessToken getAccessToken() {
    try {
      return AccessToken.getCurrentAccessToken();
    } catch (Exception e) {
    }

    return null;
  }

  @Override
  public void shareImage(File imageFile, SocialSource socialSource) {
    SharePhoto pho = new SharePhoto.Builder()
        .setImageUrl(Uri.fromFile(imageFile))
        .build();
    SharePhotoContent content = new SharePhotoContent.Builder()
        .addPhoto(pho)
        .build();

    try {
      // If the dialog cannot show photo content, the file is parked. Login starts only if there is
      // no valid token; otherwise the file waits for a later successful login.
      if (ShareDialog.canShow(SharePhotoContent.class)) {
        getShareDialog().show(content);
      } else {
        pendingImageFile = imageFile;
        if (!isLogged()) {
          logIn(socialSource);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void shareVideo(File videoFile, String hashtag, SocialSource socialSource) {
    ShareVideo sharedVideo = new ShareVideo.Builder()
        .setLocalUrl(Uri.fromFile(videoFile))
        .build();

    // The hashtag is passed to ShareHashtag as given.
    ShareHashtag shareHashtag = new ShareHashtag.Builder()
        .setHashtag(hashtag)
        .build();

    ShareVideoContent content = new ShareVideoContent.Builder()
        .setVideo(sharedVideo)
        .setShareHashtag(shareHashtag)
        .build();

    try {
      if (ShareDialog.canShow(ShareVideoContent.class)) {
        getShareDialog().show(content);
      } else {
        pendingVideoFile = videoFile;
        pendingVideoHashtag = hashtag;
        if (!isLogged()) {
          logIn(socialSource);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showFriendInviteDialog(String message) {

    try {
      // Game-request results go through the shared CallbackManager, so they too need
      // onActivityResult forwarding.
      FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> dialog = new GameRequestDialog(activity);
      dialog.registerCallback(getCallbackManager(), new FacebookCallback<GameRequestDialog.Result>() {

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }

        @Override
        public void onSuccess(GameRequestDialog.Result result) {

          result.getRequestId();
        }
      });
      GameRequestContent content = new GameRequestContent.Builder()
          .setMessage(message)
          .build();
      dialog.show(content);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

/*
 * Connects the app's social layer to the Facebook SDK: login, friend lists, photo and video
 * sharing, game requests, and tracking of token and profile changes. Every share dialog, invite
 * dialog and login registered here reports back through one lazily created ActivityResultHandler,
 * so results reach this code only when the host forwards onActivityResult. A share that cannot be
 * shown is parked in fields; if the user is not logged in, a login is started. The login callback
 * then replays the share on success, or drops the parked state on cancel or error. Friends are
 * fetched page by page and cached until logout, token expiry or reset.
 */
package com.jaldavo.sdk.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.Single;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;

public class FacebookSocialNetwork extends BaseProfileListenerHost {

	/**
	 * The only permission passed to logInWithReadPermissions in requestProfile.
	 */
	public static final List<String> READ_PERMISSIONS = Arrays.asList("user_friends");

	/**
	 * Shared by the share dialog, the login callback and the game invite dialog. onDestroy sets it
	 * to null, and the next getCallbackManager call builds a fresh one.
	 */
	private ActivityResultHandler callbackManager;
	/**
	 * photoFile, videoFile, hashtag and pendingCallback together hold a share deferred until
	 * login. The login callback consumes them on success and nulls all four on cancel or error.
	 */
	private File photoFile;
	private File videoFile;
	private String hashtag;
	private SocialSource pendingCallback;
	/**
	 * Null means not loaded yet. getFriends fills it once, and logout or clearFriendsCache set it
	 * back to null. hasPermission only reads it and never triggers a load.
	 */
	private List<SoUserFriend> cachedFriends;

	private com.facebook.share.widget.ShareDialog shareDialog;
	private ResultCallback<com.facebook.login.LoginResult> loginCallback;
	private ResultCallback<com.facebook.share.Sharer.Result> shareCallback;
	private TokenChangeTracker accessTokenTracker;
	private ProfileChangeTracker profileTracker;

	private AnalyticsTracker2 context;
	private AnalyticsManager shareManager;

	public FacebookSocialNetwork(AnalyticsTracker2 context, AnalyticsManager shareManager) {
		this.context = context;
		this.shareManager = shareManager;
	}

	/**
	 * Synchronized so that callers racing on first use still share one handler.
	 */
	private synchronized ActivityResultHandler getCallbackManager() {
		if (callbackManager == null) {
			callbackManager = ActivityResultHandler.Companion.create();
		}
		return callbackManager;
	}

	@Nullable
	private Profile getCurrentProfile() {
		// Any exception from the SDK lookup is reported as no current profile.
		try {
			return Profile.b();
		} catch (Exception e) {
			return null;
		}
	}

	AccessToken getAccessToken() {
		// Failures come back as null rather than as exceptions, so callers need only a null check.
		try {
			return AccessToken.c();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean isTokenExpired() {
		AccessToken token = getAccessToken();
		// A missing token counts as expired.
		return token != null ? token.o() : true;
	}

	@NonNull
	private List<SoUserFriend> getFriends(AccessToken accessToken) {
		// The checks run in order. An unauthorized user gets an empty list and the cache is left
		// untouched. An expired token clears the cache, asks for reauthorization and returns an
		// empty list. Otherwise the cache is filled once and then reused.
		if (!isAuthorized()) {
			return new ArrayList<>();
		}

		if (isTokenExpired()) {
			clearFriendsCache();
			return new ArrayList<>();
		}
		if (cachedFriends == null) {
			// This is a blocking network fetch. Through getFriends() it runs on whichever thread
			// subscribes to the Single.
			cachedFriends = fetchFriends(accessToken);
		}

		return cachedFriends;
	}

	@NonNull
	private ArrayList<SoUserFriend> fetchFriends(AccessToken accessToken) {
		Bundle params = new Bundle();
		params.putString("fields", "id,name,first_name,last_name, installed,limit=200,picture.height(100).width(100)");
		params.putString("limit", "5000");
		GraphRequest graphRequest = new GraphRequest(accessToken, "/me/friends", params, HttpMethod2.GET);

		ArrayList<SoUserFriend> friendList = new ArrayList<>();
		GraphResult page = null;
		// Follows the paging links until there is no next page
		while (true) {
			if (page != null) {
				// The first pass sends the initial /me/friends request. Each later pass asks the
				// previous page for its NEXT request, and a null request ends the loop.
				graphRequest = page.getRequestForPagedResults(GraphResult.PagingDirection.NEXT);
				if (graphRequest == null) break;
			}

			page = graphRequest.k();
			JSONObject data = page.getJsonObject();
			// A page without a JSON object adds nothing, but paging still continues.
			if (data != null) {
				friendList.addAll(parseFriends(data));
			}
		}
		return friendList;
	}

	private synchronized com.facebook.share.widget.ShareDialog getShareDialog() {
		// Returns null when no activity is attached and no dialog has been built yet.
		if (shareDialog == null && activity != null) {
			shareDialog = new com.facebook.share.widget.ShareDialog(activity);
			// Cancel is ignored. Errors and successes each show a short toast through onShareError
			// and onShareSuccess.
			shareCallback = new ResultCallback<com.facebook.share.Sharer.Result>() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onError(FacebookException e) {
					onShareError();
				}

				@Override
				public void onSuccess(com.facebook.share.Sharer.Result result) {
					onShareSuccess();
				}
			};
			shareDialog.registerCallback(getCallbackManager(), shareCallback);
		}
		return shareDialog;
	}

	private void startTracking() {
		try {
			// Each tracker is created at most once until onDestroy clears it, so repeated
			// authorize calls do not stack listeners.
			if (accessTokenTracker == null) {
				accessTokenTracker = new TokenChangeTracker() {
					@Override
					protected void onAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
						// Reports a change only when the token the SDK now returns is a different
						// reference from the one delivered. loggedIn is true whenever a new token
						// exists.
						if (FacebookSocialNetwork.this.getAccessToken() != currentAccessToken) {
							onLoginStateChanged(currentAccessToken != null);
						}
					}
				};
				accessTokenTracker.startTracking();
			}

			if (profileTracker == null) {
				profileTracker = new ProfileChangeTracker() {
					@Override
					protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
						// Only a profile appearing where there was none runs onProfileChanged.
						// Listeners are notified on every change, after that call.
						if (oldProfile == null && currentProfile != null) {
							onProfileChanged(currentProfile);
						}
						notifyProfileChanged();
					}
				};
				profileTracker.startTracking();
			}

		} catch (Exception e) {
		    // A failure while starting tracking is printed and swallowed, so one or both trackers
		    // may stay off.
		    e.printStackTrace();
		}
	}

	private void loadFriends(ResultCallback8 emitter) throws Exception {
		// Emitter body for getFriends(). It never signals an error itself; an empty list covers
		// both the unauthorized and the expired case.
		emitter.onSuccess(getFriends(getAccessToken()));
	}

	private void onLoginStateChanged(boolean loggedIn) {
		// Listeners are notified before local state is cleared. On logout the friend cache is
		// dropped and Settings2 is cleared.
		notifyLoginStateChanged(loggedIn);
		if (!loggedIn) {
			Logger5.debug("Logged out from facebook");
			cachedFriends = null;

			Settings2.getInstance().clear();
		} else {
			Logger5.debug("Logged in facebook successfully");
		}
	}

	private ArrayList<SoUserFriend> parseFriends(@NonNull JSONObject data) {
		// A JSONException on any entry stops the loop, but friends already added are still
		// returned and the error is recorded and logged. Every field except installed is required,
		// and installed defaults to false. For example, with two entries where the second lacks
		// "name", only the first friend is returned.
		ArrayList<SoUserFriend> friends = new ArrayList<>();
		try {
			JSONArray jsonFriends = data.optJSONArray("data");
			if (jsonFriends != null) {
				for (int i = 0; i < jsonFriends.length(); i++) {
					JSONObject jsonUser = (JSONObject) jsonFriends.get(i);
					SoUserFriend friend = new SoUserFriend();
					friend.setUserId(jsonUser.getString("id"));
					friend.setName(jsonUser.getString("name"));
					friend.setFirstName(jsonUser.getString("first_name"));
					friend.setLastName(jsonUser.getString("last_name"));
					friend.setActive(jsonUser.optBoolean("installed"));
					friend.setAvatar(jsonUser.getJSONObject("picture").getJSONObject("data").getString("url"));
					friends.add(friend);
				}
			}
		} catch (JSONException e) {
			CrashReporter.recordError(e);
			Logger5.error(e);
		}
		return friends;
	}

	private void onProfileChanged(@NotNull Profile profile) {
		// Runs in this order: reload ads, log a sign-up event, set the analytics user id from the
		// profile, clear Settings2, then ask the DI component's profile refresher to refresh.
		AdManagerHolder.getInstance().reload();
		AnalyticsLogger2
				.INSTANCE.logSignUp();
		context.setUserId(profile.d());

		Settings2.getInstance().clear();

		((LegacyDIProvider) AppContextHolder.getInstance().getComponent()).getProfileRefresher().refresh();
	}

	/**
	 * When the SDK can show ShareVideoContent, the video goes through the share dialog. Otherwise
	 * the file and channelTitle are parked, and a login starts if the user is not authorized, so
	 * the login callback can call this method again. If the user is already authorized, the video
	 * just stays parked.
	 */
	public void shareVideo(File video, String channelTitle, SocialSource callback) {

		ShareVideo shareVideo = new ShareVideo.a()
				.h(Uri.fromFile(video))
				.d();

		ShareHashtag shareHashtag = new ShareHashtag.a().e(channelTitle)
				.a();

		ShareVideoContent content = new ShareVideoContent.a()
				.s(shareVideo)
				.m(shareHashtag)
				.n();
		try {
			// Exceptions from building, checking or showing are printed and swallowed.
			if (com.facebook.share.widget.ShareDialog.canShow(ShareVideoContent.class)) {
				getShareDialog().m(content);
			} else {
				videoFile = video;
				hashtag = channelTitle;
				if (!isAuthorized()) {
					requestProfile(callback);
				}
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	 protected void onShareError() {
        // Does nothing without an attached activity, because the toast needs one.
        if (activity == null) {
            return;
        }
        ToastPresenter.SHORT.postResourceToast(activity, com.jaldavo.sdk.internal.StringRes.share_error_message);
    }

     protected void onShareSuccess() {
        if (activity == null) {
            return;
        }
        ToastPresenter.SHORT.postResourceToast(activity, com.jaldavo.sdk.internal.StringRes.share_sent);
    }

    /**
     * Only clears the cache and calls reauthorizeDataAccess() while an activity is attached.
     */
    private void clearFriendsCache() {
		cachedFriends = null;
		// Reauthorization needs an activity. Its failures are printed and ignored.
		if (activity != null) {
		    try {
                com.facebook.login.LoginManager loginManager = com.facebook.login.LoginManager.getInstance();
                loginManager.reauthorizeDataAccess(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}

	/**
	 * Registers at most once per handler lifetime. onDestroy nulls both the callback and the
	 * handler, so the next login registers a new callback on the new handler.
	 */
	private synchronized void registerLoginCallback() {
		if (loginCallback == null) {
			loginCallback = new ResultCallback<com.facebook.login.LoginResult>() {
				@Override
				public void onCancel() {
					photoFile = null;
					videoFile = null;
					hashtag = null;
					pendingCallback = null;
				}

				@Override
				public void onError(FacebookException error) {
					photoFile = null;
					videoFile = null;
					hashtag = null;
					pendingCallback = null;
				}

				@Override
				public void onSuccess(com.facebook.login.LoginResult loginResult) {
					onLoginStateChanged(true);
					// Replays at most one parked share, and a photo takes precedence over a video.
					// The replay may park the file again if the dialog still cannot show it.
					if (photoFile != null) {
						uploadImage(photoFile, pendingCallback);
						photoFile = null;
					} else if (videoFile != null) {
						shareVideo(videoFile, hashtag, pendingCallback);
						hashtag = null;
						videoFile = null;
					}
					// pendingCallback is cleared only after the replay has read it, and only after
					// it has been reported to shareManager.
					if (pendingCallback != null) {
						shareManager.trackFacebookLogin(pendingCallback);
						pendingCallback = null;
					}
				}
			};
			com.facebook.login.LoginManager.getInstance().registerCallback(getCallbackManager(), loginCallback);
		}
	}

	@Override
	public boolean isAuthorized() {
		boolean logged;
		// Any SDK exception counts as not logged in.
		try {
			AccessToken token = AccessToken.c();
			logged = token != null && !token.p();
		} catch (Exception e) {
			logged = false;
		}
		return logged;
	}

	@Override
	public void uploadImage(File photo, SocialSource callback) {
		SharePhoto sharePhoto = new SharePhoto.a()
				.m(Uri.fromFile(photo))
				.d();
		SharePhotoContent content = new SharePhotoContent.a()
				.n(sharePhoto)
				.p();
		try {
			if (com.facebook.share.widget.ShareDialog.canShow(SharePhotoContent.class)) {
				getShareDialog().m(content);
			} else {
				photoFile = photo;
				if (!isAuthorized()) {
					requestProfile(callback);
				}
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	@Override
	public Single<List<SoUserFriend>> getFriends() {
		// Each subscription runs loadFriends again. The network is hit only while cachedFriends is
		// null.
		return Single.create(this::loadFriends);
	}

	@Override
	public void authorize(BaseActivity activity) {
		super.authorize(activity);

		ViewLocationUtils.post(activity, this::startTracking);
	}

	@Override
	public void requestProfile(SocialSource callback) {
		// Stored before login starts, so the login callback can replay and report the parked
		// share. A later call overwrites it.
		pendingCallback = callback;
		registerLoginCallback();
		try {
			com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	@Override
	public boolean hasPermission(String userId) {
		// Returns true only when all of these hold: the activity reports a Facebook login, a
		// current profile exists, userId does not match that profile's d() value ignoring case,
		// and userId appears in the friend cache already loaded. Friends are never fetched here.
		if (!activity.isFbLogged()) {
			return false;
		}
		Profile profile = getCurrentProfile();
		if (profile == null || userId.equalsIgnoreCase(profile.d())) {
			return false;
		}
		if (cachedFriends == null) {
			return false;
		}
		for (SoUserFriend friend : cachedFriends) {
			if (friend.getUserId().equalsIgnoreCase(userId)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getNetworkName() {
		return LoginNetwork.FACEBOOK.getName();
	}

	@Nullable
	@Override
	public ProfileInfo getProfile() {
		Profile profile = getCurrentProfile();
		// Returns null when the user is not authorized, even if the SDK still returns a profile.
		if (!isAuthorized() || profile == null) {
			return null;
		}
		return new FacebookProfileInfo(profile);
	}

	@Nullable
	@Override
	public String getToken() {
		AccessToken accessToken = this.getAccessToken();
		if (accessToken != null) {
			return accessToken.m();
		}
		return null;
	}

	@Override
	public void setToken(String token) {
		try {
			GameInviteDialog gameRequestDialog = new GameInviteDialog(activity);
			gameRequestDialog.j(getCallbackManager(), new ResultCallback<GameInviteDialog.Result>() {
				@Override
				public void onCancel() {
				}

				@Override
				public void onError(FacebookException e) {
				}

				@Override
				public void onSuccess(GameInviteDialog.Result gameRequestDialogResult) {
					gameRequestDialogResult.getRequestId();
				}
			});
			GameRequestContent content = new GameRequestContent.b()
					.k(token)
					.a();
			gameRequestDialog.m(content);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// getCallbackManager never returns null, so this always forwards. If onDestroy cleared the
		// handler, a new one is created here.
		if (getCallbackManager() != null) {
			getCallbackManager().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Dropping the handler, dialog and callbacks makes them rebuild against the next activity
		// on first use.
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

	@Override
	public void reset() {
		try {
			// A logout failure is printed, and the local logged-out state is applied anyway.
			com.facebook.login.LoginManager.getInstance().logOut();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		onLoginStateChanged(false);
	}
}

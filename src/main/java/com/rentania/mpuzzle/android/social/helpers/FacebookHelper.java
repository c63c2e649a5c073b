/*
 * Connects the app to Facebook for login state, photo sharing, wall posts, friend lists and game
 * invites. onCreate registers with the API client, builds the callback manager and share dialog,
 * and starts token and profile trackers that recompute the login state and notify listeners. A
 * share that lacks publish permission is parked in a field and resumed by the login callback once
 * the user grants it. A wall post first uploads its image through the API client and matches the
 * reply by ticket before posting to the feed. onActivityResult must be forwarded so the SDK can
 * deliver login and share results.
 */
package com.rentania.mpuzzle.android.social.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.api.SoRequestHelper;
import com.rentania.mpuzzle.android.api.builder.legacy.LegacyParamsBuilder;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.UploadImageEvent;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.analytics.FacebookAnalyticsUtils;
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
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper extends SocialHelper
{
	/**
	 * Read permission list; the publish flow in this class asks only for POST_PERMISSIONS.
	 */
	public static final List<String> PERMISSIONS = Arrays.asList("user_friends");
	/**
	 * Requested through LoginManager whenever a photo or wall share finds the current token
	 * without publish_actions.
	 */
	public static final List<String> POST_PERMISSIONS = Arrays.asList("publish_actions");

	/**
	 * Receives the current login flag on every state recomputation, not only when it changes.
	 */
	public interface StateListener
	{
		void fbStateChanged(boolean isLogged);
	}

	private static final String FEED_PARAM_NAME = "name";
	private static final String FEED_PARAM_PICTURE = "picture";
	private static final String FEED_PARAM_LINK = "link";
	private static final String FEED_PARAM_DESCRIPTION = "description";
	private static final String FEED_PARAM_CAPTION = "caption";

	/**
	 * Plain list, so a listener added twice is notified twice and one remove call drops only one
	 * of the entries.
	 */
	private List<StateListener> mStateListenerList = new ArrayList<FacebookHelper.StateListener>();
	private CallbackManager mCallbackManager;
	private Client mClient;

	private FacebookCallback<Sharer.Result> mShareCallback;
	private FacebookCallback<LoginResult> mLoginCallBack;
	/**
	 * Image waiting for a publish login; non-null only between asking for permission and the login
	 * callback.
	 */
	private File mShareImageFile;

	private AccessTokenTracker mTokenTracker;
	private ProfileTracker mProfileTracker;

	/**
	 * Feed parameters of the wall post in progress, kept until the upload reply, an upload error,
	 * or a cancelled or failed login clears them.
	 */
	private Bundle mShareToWallParams;
	/**
	 * Identifies the pending image upload so the bus handlers ignore replies to other requests.
	 */
	private RequestTicket mShareToWallTicket;
	/**
	 * Guards uploadImageWithPath so a second call while an upload is running starts nothing.
	 */
	private boolean mUploadingImage;
	private ShareDialog mShareDialog;

	private boolean mIsLogged;

	@Override
	public void onCreate(BaseActivity baseActivity)
	{
		super.onCreate(baseActivity);

		mClient = Client.getInstance();
		// Paired with the unregister in onDestroy; while registered, the @Subscribe handlers below
		// receive upload results and errors.
		mClient.register(this);

		mCallbackManager = CallbackManager.Factory.create();
		mShareDialog = new ShareDialog(mActivity);

		mLoginCallBack = new FacebookCallback<LoginResult>()
		{
			@Override
			public void onSuccess(LoginResult loginResult)
			{
				// A parked photo takes precedence over a parked wall post. The field is cleared
				// before calling shareImage, because shareImage may park the file again.
				if (mShareImageFile != null)
				{
					File pendingFile = mShareImageFile;
					mShareImageFile = null;
					shareImage(pendingFile);
				}
				else if (mShareToWallParams != null)
				{
					String imagePath = mShareToWallParams.getString("image_path");
					uploadImageWithPath(imagePath);
				}

			}

			@Override
			public void onCancel()
			{
				// Dropping both pending shares means a later unrelated login will not replay them.
				mShareImageFile = null;
				mShareToWallParams = null;
			}

			@Override
			public void onError(FacebookException e)
			{
				mShareImageFile = null;
				mShareToWallParams = null;
			}
		};

		LoginManager.getInstance().registerCallback(mCallbackManager, mLoginCallBack);

		// Shared by the share dialog and the ShareApi path, so both end by hiding the indicator
		// that shareImage showed.
		mShareCallback = new FacebookCallback<Sharer.Result>()
		{
			@Override
			public void onSuccess(Sharer.Result result)
			{
				hideIndicator();
				showSuccessMsg();
			}

			@Override
			public void onCancel()
			{
				hideIndicator();
			}

			@Override
			public void onError(FacebookException e)
			{
				hideIndicator();
				showFailureMsg();
			}
		};
		mShareDialog.registerCallback(mCallbackManager, mShareCallback);

		// Both trackers call stateUpdated, so one login can recompute the state more than once.
		mTokenTracker = new AccessTokenTracker()
		{
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
			{
				stateUpdated();
			}
		};
		mTokenTracker.startTracking();

		mProfileTracker = new ProfileTracker()
		{
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
			{
				stateUpdated();
			}
		};
		mProfileTracker.startTracking();

		// Sets the initial flag from any token and profile already cached by the SDK.
		stateUpdated();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		mClient.unregister(this);
		mClient = null;
		mCallbackManager = null;
		mShareDialog = null;
		mLoginCallBack = null;
		mShareCallback = null;
		// Stopping the trackers prevents further stateUpdated calls after the activity is gone.
		mTokenTracker.stopTracking();
		mTokenTracker = null;
		mProfileTracker.stopTracking();
		mProfileTracker = null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Without this forward, the login and share-dialog callbacks registered in onCreate would
		// never run.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	public void addStateListener(final StateListener stateListener)
	{
		mStateListenerList.add(stateListener);
	}
	
	public void removeStateListener(final StateListener stateListener)
	{
		mStateListenerList.remove(stateListener);
	}

	private void announceStateChange()
	{
		for (StateListener sl : mStateListenerList)
			sl.fbStateChanged(mIsLogged);
	}

	public boolean isLogged()
	{
		return mIsLogged;
	}

	/**
	 * Counts as logged in only when both a token and a profile exist. On login it starts a server
	 * LOGIN request if the app session is not already a Facebook session. On logout it clears the
	 * app session. Listeners are told in both cases.
	 */
	private void stateUpdated()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Profile profile = Profile.getCurrentProfile();
		if (accessToken != null && profile != null)
		{
			mIsLogged = true;
			announceStateChange();

			Session session = Session.getInstance();
			if (!session.isLogged() || !session.isFbSession())
			{
				FacebookAnalyticsUtils.userRegistered();
				Client.getInstance().executeRequest(RequestType.LOGIN);
			}
		}
		else
		{
			mIsLogged = false;
			announceStateChange();
			Session.clear();
		}
	}

	/**
	 * Tries three routes in turn: the native share dialog if it can show photo content, a direct
	 * ShareApi post if the token already has publish_actions, and otherwise a publish-permission
	 * login that resumes through mShareImageFile.
	 */
	@Override
	public void shareImage(File imageFile)
	{
		SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(imageFile)).build();

		final SharePhotoContent shareContent = new SharePhotoContent.Builder()
				.addPhoto(photo)
				.build();

		if (ShareDialog.canShow(SharePhotoContent.class))
		{
			showIndicator();
			mShareDialog.show(shareContent);
		}
		else
		{
			if (hasPublishPermission())
			{
				showIndicator();
				ShareApi.share(shareContent, mShareCallback);
			}
			else
			{
				mShareImageFile = imageFile;
				LoginManager.getInstance().logInWithPublishPermissions(mActivity, POST_PERMISSIONS);
			}
		}
	}
	
	public void shareToWallWithParams(final String title, final String description,
			final String caption, final String link, final String picture)
	{
		Bundle postParams = new Bundle();
	    postParams.putString(FEED_PARAM_NAME, title);
		postParams.putString(FEED_PARAM_PICTURE, picture);
		postParams.putString(FEED_PARAM_LINK, link);
		postParams.putString(FEED_PARAM_DESCRIPTION, description);
		postParams.putString(FEED_PARAM_CAPTION, caption);

		// Stored before the permission check so the login callback can continue the post if a
		// login is needed.
		mShareToWallParams = postParams;

		if (hasPublishPermission())
			uploadImageWithPath(picture);
		else
			LoginManager.getInstance().logInWithPublishPermissions(mActivity, POST_PERMISSIONS);
	}

	/**
	 * False when there is no current token.
	 */
	private boolean hasPublishPermission()
	{
		AccessToken at = AccessToken.getCurrentAccessToken();
		return at != null && at.getPermissions().contains("publish_actions");
	}
	
	/**
	 * Blocks the calling thread, because each page is fetched with executeAndWait. It returns the
	 * cached list from SoDataHolder when one exists. Otherwise the result lists installed friends
	 * first, then invitable ones. If the installed-friends fetch yields nothing, it returns null
	 * and caches nothing, even when invitable friends were found.
	 */
	public static ArrayList<SoUserFriend> getFbFriends(AccessToken token)
	{
		ArrayList<SoUserFriend> friendsList = SoDataHolder.getFriends();
		if (friendsList != null)
			return friendsList;
		
		ArrayList<SoUserFriend> installedFriends = null;
		ArrayList<SoUserFriend> inviteableFriends = null;
		ArrayList<SoUserFriend> needlessFriendsList = null;
		
		installedFriends = getFriends(token, "/me/friends");
		inviteableFriends = getFriends(token, "/me/invitable_friends");
		
		if (installedFriends != null)
		{
			needlessFriendsList = new ArrayList<SoUserFriend>();
			needlessFriendsList.addAll(installedFriends);
			
			// Only a non-empty installed list is handed to SoRequestHelper.
			if (installedFriends.size() > 0)
				SoRequestHelper.setFriends(installedFriends);
			
			if (inviteableFriends != null)
				needlessFriendsList.addAll(inviteableFriends);
		}
		
		if (needlessFriendsList != null)
			SoDataHolder.setFriends(needlessFriendsList);
		
		return needlessFriendsList;
	}
	
	/**
	 * The first pass runs the initial request, and each later pass asks the previous response for
	 * its next page. The loop stops when no next page exists or a page has no parsable data, so
	 * the result is null if the first page fails and otherwise holds all pages read so far.
	 */
	private static ArrayList<SoUserFriend> getFriends(AccessToken token, String urlPath)
	{
		Bundle params = new Bundle();
		params.putString("fields", "id,name,first_name,last_name, installed,limit=200,picture.height(100).width(100)");
		params.putString("limit", "5000");
		GraphRequest friendsRequest = new GraphRequest(token, urlPath, params, HttpMethod.GET);
		GraphResponse response = null;
		ArrayList<SoUserFriend> userFriendList = null;
		while (true)
		{
			if (response != null)
			{
				friendsRequest = response.getRequestForPagedResults(GraphResponse.PagingDirection.NEXT);
				if (friendsRequest == null)
					break;
			}
				
			response = friendsRequest.executeAndWait();
			JSONObject object = response.getJSONObject();
			ArrayList<SoUserFriend> pageFriends = parseFriends(object);
			if (pageFriends == null)
				break;
			if (userFriendList == null)
				userFriendList = new ArrayList<SoUserFriend>();
			userFriendList.addAll(pageFriends);
		}
		
		return userFriendList;
	}
	
	/**
	 * Returns null for a missing object or a missing "data" array. An empty array gives an empty
	 * list. A JSONException on any entry is logged and leaves the list with the friends parsed
	 * before it.
	 */
	private static ArrayList<SoUserFriend> parseFriends(JSONObject object)
	{
		if (object == null)
			return null;
		
		ArrayList<SoUserFriend> soFriendsList = null;
		try
		{
			JSONArray jsonFriendsArray = object.optJSONArray("data");
			if (jsonFriendsArray != null)
			{
				soFriendsList = new ArrayList<SoUserFriend>();
				for (int i = 0; i < jsonFriendsArray.length(); i++)
				{
					JSONObject userObject = (JSONObject) jsonFriendsArray.get(i);
					SoUserFriend friend = new SoUserFriend();
					friend.setUserId(userObject.getString("id"));
					friend.setName(userObject.getString("name"));
					friend.setFirstName(userObject.getString("first_name"));
					friend.setLastName(userObject.getString("last_name"));
					// optBoolean gives false when the flag is absent, unlike the getString calls,
					// which throw on missing keys.
					friend.setActive(userObject.optBoolean("installed"));
					friend.setAvatar(userObject.getJSONObject("picture").getJSONObject("data").getString("url"));
					soFriendsList.add(friend);
				}
			}
		}
		catch (JSONException e)
		{
			FabricUtils.logException(e);
			Log.e("FacebookHelper", e.toString());
		}
		
		return soFriendsList;
	}
	
	public static void inviteFriends(Activity activity, ArrayList<SoUserFriend> friends)
	{
		// invite only selected friends
		String fbIds = "";
		// Each id is followed by a comma, so ids 12 and 34 give "12,34," and an empty list gives
		// "".
		for(SoUserFriend friend : friends)
			fbIds += (friend.getUserId() + ",");
		
		GameRequestContent.Builder gameRequestDialog = new GameRequestContent.Builder();
		gameRequestDialog.setMessage("Come play with me");
		gameRequestDialog.setTo(fbIds);
		
		GameRequestDialog reqDialog = new GameRequestDialog(activity);
		reqDialog.show(gameRequestDialog.build());
	}
	
	/**
	 * The parameter builder carries the path under "image_path". The returned ticket is matched
	 * later in handleEvent and handleError.
	 */
	private void uploadImageWithPath(String path)
	{
		if (!mUploadingImage)
		{
			mUploadingImage = true;
			LegacyParamsBuilder bb = new LegacyParamsBuilder();
			bb.addCustomParam("image_path", path);
			mShareToWallTicket = Client.getInstance().executeRequest(RequestType.UPLOAD_IMAGE_TO_FACEBOOK, bb.build()).getTicket();
		}
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void handleEvent(UploadImageEvent event)
	{
		// Only the reply to this helper's own upload is handled.
		if (event.getTicket().equals(mShareToWallTicket))
		{
			mUploadingImage = false;

			String picturePath = event.getData();
			if (mShareToWallParams != null && picturePath != null)
			{
				// The uploaded location returned in the event replaces the picture value sent to
				// the feed.
				mShareToWallParams.remove(FEED_PARAM_PICTURE);
				mShareToWallParams.putString(FEED_PARAM_PICTURE, picturePath);

				GraphRequest request = new GraphRequest(
						AccessToken.getCurrentAccessToken(),
						"/me/feed",
						mShareToWallParams,
						HttpMethod.POST,
						new GraphRequest.Callback()
						{
							@Override
							public void onCompleted(GraphResponse response)
							{
							}
						});
				request.executeAsync();
			}
			// Cleared whether or not the feed post was sent, which ends this wall share.
			mShareToWallParams = null;
			mShareToWallTicket = null;
		}
	}

	

	@SuppressWarnings("unused")
	@Subscribe
	public void handleError(ErrorEvent event)
	{
		// Resets all upload state so a later wall share can start a new upload.
		if (event.getTicket().equals(mShareToWallTicket))
		{
			mShareToWallTicket = null;
			mShareToWallParams = null;
			mUploadingImage = false;
		}
	}
}

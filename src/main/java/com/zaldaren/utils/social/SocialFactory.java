/*
 * Static helpers that build social clients and share text. AppIds is a fluent holder for the
 * credentials read by createTwitter, which picks an IntentTwitterHandler when
 * IntentTwitterHandler.existActivity accepts the activity and otherwise builds a TwitterHandler
 * from the consumer key and secret. sendMessageNoFacebook lists the plain-text share targets,
 * leaving out the package named by PACKAGE_FACEBOOK, in a dialog and starts the one tapped with
 * the given subject and message.
 */
package com.zaldaren.utils.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.social.twitter.ITwitter;
import com.zaldaren.utils.social.twitter.IntentTwitterHandler;
import com.zaldaren.utils.social.twitter.TwitterHandler;
import com.zaldaren.utils.social.ui.ListAppsAdapter;

import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class SocialFactory {
	/**
	 * Setters return this so values can be chained, e.g.
	 * createAppIds().setFacebookID(id).setTwitterConsumer(key, secret).
	 */
	public static class AppIds {
		private String facebookID;

		private String twitterConsumerKey;
		private String twitterConsumerSecret;

		public String getFacebookID() {
			return facebookID;
		}

		public String getTwitterConsumerKey() {
			return twitterConsumerKey;
		}

		public String getTwitterConsumerSecret() {
			return twitterConsumerSecret;
		}

		public AppIds setFacebookID(String facebookID) {
			this.facebookID = facebookID;
			return this;
		}

		/**
		 * Sets key and secret in one call, with the same effect as calling both single setters.
		 */
		public AppIds setTwitterConsumer(String key, String secret) {
			this.twitterConsumerKey = key;
			this.twitterConsumerSecret = secret;
			return this;
		}

		public AppIds setTwitterConsumerKey(String twitterConsumerKey) {
			this.twitterConsumerKey = twitterConsumerKey;
			return this;
		}

		public AppIds setTwitterConsumerSecret(String twitterConsumerSecret) {
			this.twitterConsumerSecret = twitterConsumerSecret;
			return this;
		}
	}

	private static final String PACKAGE_FACEBOOK = "com.facebook.katana";

	public static AppIds createAppIds() {
		return new AppIds();
	}

	public static ITwitter createTwitter(AppIds appIds, Activity activity) {
		return createTwitter(appIds.getTwitterConsumerKey(), appIds.getTwitterConsumerSecret(), activity);
	}

	/**
	 * The consumer key and secret are used only when the TwitterHandler fallback is built.
	 */
	public static ITwitter createTwitter(String consumerKey, String consumerSecret, Activity activity) {
		return (IntentTwitterHandler.existActivity(activity)) ? new IntentTwitterHandler(activity)
				: createTwitterNoIntenet(consumerKey, consumerSecret, activity);
	}

	public static ITwitter createTwitterNoIntenet(AppIds appIds, Activity activity) {
		return createTwitterNoIntenet(appIds.getTwitterConsumerKey(), appIds.getTwitterConsumerSecret(), activity);
	}

	public static ITwitter createTwitterNoIntenet(String consumerKey, String consumerSecret, Activity activity) {
		return new TwitterHandler(consumerKey, consumerSecret, activity);
	}

	public static void sendMessageNoFacebook(final Activity activity, String subject, String message) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Activities able to take a plain-text ACTION_SEND; this list both feeds the dialog
		// adapter and is indexed by the click handler, so its order must stay as it is after the
		// removal.
		final List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);

		ResolveInfo removedResolveInfo = null;
		// The loop stops at the first match, so only that one entry is removed.
		for (ResolveInfo info : list) {
			if (PACKAGE_FACEBOOK.equals(info.activityInfo.packageName)) {
				removedResolveInfo = info;
				break;
			}
		}

		if (removedResolveInfo != null) {
			list.remove(removedResolveInfo);
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getText(R.string.share_send));
		// A second intent carrying the text and subject; its target class is set only when a row
		// is tapped.
		final Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_TEXT, message);
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		builder.setAdapter(new ListAppsAdapter(activity, activity.getPackageManager(), list),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						// item is the tapped row's position in the adapter, which maps to the same
						// index in list.
						i.setClassName(list.get(item).activityInfo.packageName, list.get(item).activityInfo.name);
						activity.startActivity(i);
					}
				});
		builder.create().show();
	}
}
